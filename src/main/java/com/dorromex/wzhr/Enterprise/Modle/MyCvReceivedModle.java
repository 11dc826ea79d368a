/*
 * Holds the received resumes reply. Per person it has the resume id, name, icon, working years,
 * education, salary and wanted job as Strings, then fkname, the receive time, the resume update
 * time and the int cvjobstate.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Resumes the company received (ReceiveResumeAdapter); cvjobstate 0 is still looking, a null
 * fkname is not yet read.
 */
public class MyCvReceivedModle {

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
        private String pos;
        /**
         * A null fkname carries meaning here, so code that copies or fills entries must not
         * replace it with a default.
         */
        private String fkname;
        private String rectime;
        private String pupdatetime;
        /**
         * cvjobstate is an int, so a reply without it reads as 0, which looks the same as still
         * looking.
         */
        private int cvjobstate;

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

        public String getPos() {
            return pos;
        }

        public String getFkname() {
            return fkname;
        }

        public String getRectime() {
            return rectime;
        }

        public String getPupdatetime() {
            return pupdatetime;
        }

        public int getCvjobstate() {
            return cvjobstate;
        }
    }
}
