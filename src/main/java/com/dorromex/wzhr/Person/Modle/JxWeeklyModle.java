package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The selected jobs of the week (MatchingPostAdapter).
 */
public class JxWeeklyModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jid;
        private String jobname;
        private String salary;
        private String area;
        private String companyname;
        /**
         * Comma-separated, "" for none.
         */
        private String benefits;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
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

        public String getBenefits() {
            return benefits;
        }
    }
}
