/*
 * Holds one whitelist entry's detail: name, job, duration, salary and remark as Strings, with no
 * id or resume id field.
 */
package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpOthers/CmpWhitelistDetail: one whitelist entry.
 */
public class WhiteListDetailModle {

    private int Code;
    private String Messages;
    /**
     * A single object, null when the reply omits data. Its fields match CmpWhiteListModle's entry
     * without id and pid.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tname;
        private String jname;
        private String duration;
        private String salary;
        private String remark;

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
