/*
 * Gson model of the applied-jobs reply, filled from JSON by field name. Code and Messages sit
 * beside data, which is a list with one DataBean per application.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The jobs the user has applied for, one row each.
 */
public class ApplyForjobsHistoryModle {

    /**
     * Gson matches these names to the JSON keys exactly, capitals included. Only data has a
     * getter.
     */
    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Job id of the posting, kept as text.
         */
        private String jid;
        private String jobname;
        /**
         * Apply time as text, in whatever format the server sends.
         */
        private String applytime;
        /**
         * Shown as it comes, e.g. "已读".
         */
        private String readstate;
        /**
         * Salary and area are display strings, not numbers.
         */
        private String salary;
        private String area;
        private String companyname;
        /**
         * 0 when the posting is stopped or gone.
         */
        private int jobstate;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
        }

        public String getApplytime() {
            return applytime;
        }

        public String getReadstate() {
            return readstate;
        }

        public String getSalary() {
            return salary;
        }

        public String getArea() {
            return area;
        }

        public String getCompanyname() {
            return companyname;
        }

        /**
         * Returns the numeric state, not a label.
         */
        public int getJobstate() {
            return jobstate;
        }
    }
}
