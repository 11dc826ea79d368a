/*
 * Lists famous companies: each DataBean is one company with its cid, logo and a children list of
 * its jobs, and each job gives jid, jobname and salary as Strings. No field has a setter.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The famous companies of the discover screen (DiscoverMqzsAdapter), each with some of its jobs.
 */
public class FamousCmpModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        private String cmplogo;
        private List<ChildrenBean> children;

        public String getCid() {
            return cid;
        }

        public String getCmplogo() {
            return cmplogo;
        }

        /**
         * Returns the stored list itself, or null when the company came with no children.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String jid;
            private String jobname;
            private String salary;

            public String getJid() {
                return jid;
            }

            public String getJobname() {
                return jobname;
            }

            public String getSalary() {
                return salary;
            }
        }
    }
}
