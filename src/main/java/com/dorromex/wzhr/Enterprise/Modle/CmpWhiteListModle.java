/*
 * Holds a whitelist list reply. The reply has a status code, a message and a list of entries. Each
 * entry has an entry id, a resume id, a name, and job, duration, salary and remark texts, all as
 * Strings. The setters let a screen change an entry's editable texts in place.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Whitelist entries (WhiteListAdapter); id names the entry, pid the person's resume.
 */
public class CmpWhiteListModle {

    private int Code;
    private String Messages;
    /**
     * Stays null when the reply has no data, and getData then returns null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is a String here, while WhiteListCanUseModle gives its id as an int.
         */
        private String id;
        private String pid;
        private String tname;
        private String jname;
        private String duration;
        private String salary;
        private String remark;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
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

        /**
         * Only job, duration, salary and remark have setters, so id, pid and tname stay as parsed.
         */
        public void setJname(String jname) {
            this.jname = jname;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
