/*
 * Gson model of the company-detail reply. The profile values are all strings as the server formats
 * them. thisHiring holds one ThisHiringBean per open job, each with its jid and summary fields.
 * Fields are filled by exact key name, so renaming one here stops Gson from filling it.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/ApplyForJobs/CompanyDetail: the company profile and its open jobs.
 */
public class CompanyDetailModle {

    /**
     * Gson matches these names to the JSON keys exactly, capitals included. Only data has a
     * getter.
     */
    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String companyname;
        private String viewp;
        private String everycv;
        private String official;
        private String nature;
        /**
         * The founding value, scale and the other profile values are strings even where they look
         * numeric, and are shown as sent.
         */
        private String setup;
        private String industry;
        private String scale;
        private String address;
        /**
         * Free-text description of the company.
         */
        private String des;
        /**
         * The open jobs. The JSON key has to be thisHiring with this casing for Gson to fill the
         * list.
         */
        private List<ThisHiringBean> thisHiring;

        public String getLogo() {
            return logo;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getViewp() {
            return viewp;
        }

        public String getEverycv() {
            return everycv;
        }

        public String getOfficial() {
            return official;
        }

        public String getNature() {
            return nature;
        }

        public String getSetup() {
            return setup;
        }

        public String getIndustry() {
            return industry;
        }

        public String getScale() {
            return scale;
        }

        public String getAddress() {
            return address;
        }

        public String getDes() {
            return des;
        }

        public List<ThisHiringBean> getThisHiring() {
            return thisHiring;
        }

        public static class ThisHiringBean {

            /**
             * Id of the open job, kept as text.
             */
            private String jid;
            private String jobname;
            private String salary;
            private String edu;
            /**
             * Education and work-age requirements as display strings.
             */
            private String jobage;

            public String getJid() {
                return jid;
            }

            public String getJobname() {
                return jobname;
            }

            public String getSalary() {
                return salary;
            }

            public String getEdu() {
                return edu;
            }

            public String getJobage() {
                return jobage;
            }
        }
    }
}
