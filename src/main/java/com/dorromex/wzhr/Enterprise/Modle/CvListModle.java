/*
 * Holds the talent list reply. Each person has a resume id, name, icon, working years, education
 * and salary as Strings, plus pos as a list of wanted job names.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Talent list of the company home page (CompanyHomeAdapter); pos holds the wanted jobs.
 */
public class CvListModle {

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
         * pos is a JSON array here, unlike the single String pos of the received and viewed lists,
         * so a view that shows it as one text has to join it.
         */
        private List<String> pos;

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
    }
}
