package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerOthers/EduEXPlist: the education entries asked for (one when an eid is sent).
 */
public class EduExpListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String major;
        private String edu;
        private String begintime;
        private String endtime;
        private String des;
        private EindustryBean eindustry;

        public String getTitle() {
            return title;
        }

        public String getMajor() {
            return major;
        }

        public String getEdu() {
            return edu;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getDes() {
            return des;
        }

        public EindustryBean getEindustry() {
            return eindustry;
        }

        /**
         * The nature of the study: its code (sent back as eindustry) and its name.
         */
        public static class EindustryBean {

            private String eicode;
            private String einame;

            public String getEicode() {
                return eicode;
            }

            public String getEiname() {
                return einame;
            }
        }
    }
}
