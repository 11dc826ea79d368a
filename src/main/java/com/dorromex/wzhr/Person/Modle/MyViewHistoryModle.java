/*
 * Lists the jobs the user viewed, one DataBean per job with id, name, state, publish text, company
 * and salary, all read-only.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the jobs I viewed (BrowsingAdapter).
 */
public class MyViewHistoryModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jid;
        private String jobname;
        /**
         * 1 = published (发布中); any other value = paused (已暂停).
         */
        private int jobstate;
        private String publish;
        private String companyname;
        private String salary;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
        }

        /**
         * A jobstate that was never written reads 0 and counts as paused; e.g. 1 is published
         * while 0 or 2 is paused.
         */
        public int getJobstate() {
            return jobstate;
        }

        public String getPublish() {
            return publish;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getSalary() {
            return salary;
        }
    }
}
