/*
 * Holds the list of people that can be put on the whitelist: an int id with the name, job,
 * duration, salary and remark texts, all read-only after parsing.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Reply of CmpOthers/CmpWhitelistCanUse: the people that can be put on the whitelist.
 */
public class WhiteListCanUseModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is an int here but a String in CmpWhiteListModle, so matching the two needs a
         * conversion.
         */
        private int id;
        private String tname;
        private String jname;
        private String duration;
        private String salary;
        private String remark;

        public int getId() {
            return id;
        }

        public String getTname() {
            return tname;
        }

        public String getJname() {
            return jname;
        }

        public String getDuration() {
            return duration;
        }

        public String getSalary() {
            return salary;
        }

        public String getRemark() {
            return remark;
        }
    }
}
