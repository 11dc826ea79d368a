/*
 * Holds the posts that can be picked for an interview. Each post has its id, name, workarea,
 * education and salary from the reply, plus a select flag that the list flips per row.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Posts an interview can be sent for (SelectPostAdapter); select is kept by the screen.
 */
public class InterviewJobsModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jid;
        private String jobname;
        private String workarea;
        private String eduname;
        private String salary;
        /**
         * select is false on each newly parsed entry unless the reply carries it. Only setSelect
         * changes it; the other fields are read-only.
         */
        private boolean select;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
        }

        public String getWorkarea() {
            return workarea;
        }

        public String getEduname() {
            return eduname;
        }

        public String getSalary() {
            return salary;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
