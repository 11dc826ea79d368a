/*
 * Holds the matching resumes reply. It has the same person fields as CvListModle: resume id, name,
 * icon, working years, education, salary, and pos as a list of wanted jobs. It also carries
 * updatetime as text.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Resumes matching the company's posts (MatchingResumeAdapter); pos holds the wanted jobs.
 */
public class MatchingCvModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pid;
        private String truename;
        private String icon;
        private String jobage;
        private String edu;
        private String salary;
        /**
         * pos is a list, so an empty array gives an empty list while a missing key leaves it null.
         */
        private List<String> pos;
        private String updatetime;

        public String getPid() {
            return pid;
        }

        public String getTruename() {
            return truename;
        }

        public String getIcon() {
            return icon;
        }

        public String getJobage() {
            return jobage;
        }

        public String getEdu() {
            return edu;
        }

        public String getSalary() {
            return salary;
        }

        public List<String> getPos() {
            return pos;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
