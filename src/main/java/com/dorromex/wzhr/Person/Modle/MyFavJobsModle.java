/*
 * Lists the collected jobs, one DataBean per job with id, name, state, company and salary, none of
 * them settable.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the collected jobs list (PostCollectAdapter).
 */
public class MyFavJobsModle {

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
         * 1 = the job is published; any other value = paused or gone.
         */
        private int jobstate;
        private String companyname;
        private String salary;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
        }

        /**
         * A jobstate that was never written reads 0, which falls in the paused-or-gone case; only
         * exactly 1 counts as published.
         */
        public int getJobstate() {
            return jobstate;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getSalary() {
            return salary;
        }
    }
}
