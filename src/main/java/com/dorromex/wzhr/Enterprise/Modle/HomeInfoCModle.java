/*
 * Holds the dashboard reply, nested under data as a list of banner items, one main info object and
 * one helper contact object. Main info carries the company logo and name, the level, the service
 * start and end times, display counters and int flags. The helper holds a name, mobile and
 * landline, and everything is read through getters after parsing.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Reply of CmpImportant/HomeInfoC, the company dashboard. The counters are shown as they come,
 * so they are Strings; clv, isFB, sh_state and mfsqhy_pop are compared with numbers.
 */
public class HomeInfoCModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each banner item pairs Img and Link. JSON keys are matched to field names as written,
         * capitals included, so renaming a field breaks the mapping.
         */
        private List<AdvListBean> adv_list;
        private MainInfoBean main_info;
        private MyHelpBean my_help;

        public List<AdvListBean> getAdv_list() {
            return adv_list;
        }

        public MainInfoBean getMain_info() {
            // main_info and my_help are single objects and are null if the reply omits them.
            return main_info;
        }

        public MyHelpBean getMy_help() {
            return my_help;
        }

        public static class AdvListBean {

            private String Img;
            private String Link;

            public String getImg() {
                return Img;
            }

            public String getLink() {
                return Link;
            }
        }

        public static class MainInfoBean {

            private String cmplogo;
            private String companyname;
            /**
             * clv is an int, so a reply without it reads as level 0.
             */
            private int clv;
            /**
             * The service start and end times stay as text; no date parsing happens here.
             */
            private String serstarttime;
            private String serendtime;
            /**
             * The counters from gtg to downcv are Strings, so a missing one is null rather than 0
             * and must be checked before it is shown.
             */
            private String gtg;
            private String interview;
            private String fav;
            private String receive;
            private String unreadcv;
            private String downcv;
            /**
             * isFB, sh_state and mfsqhy_pop are ints, so a missing flag reads as 0 in the numeric
             * comparisons.
             */
            private int isFB;
            private int sh_state;
            private int mfsqhy_pop;
            private int c_complete;

            public String getCmplogo() {
                return cmplogo;
            }

            public String getCompanyname() {
                return companyname;
            }

            public int getClv() {
                return clv;
            }

            public String getSerstarttime() {
                return serstarttime;
            }

            public String getSerendtime() {
                return serendtime;
            }

            public String getGtg() {
                return gtg;
            }

            public String getInterview() {
                return interview;
            }

            public String getFav() {
                return fav;
            }

            public String getReceive() {
                return receive;
            }

            public String getUnreadcv() {
                return unreadcv;
            }

            public String getDowncv() {
                return downcv;
            }

            public int getIsFB() {
                return isFB;
            }

            public int getSh_state() {
                return sh_state;
            }

            public int getMfsqhy_pop() {
                return mfsqhy_pop;
            }

            public int getC_complete() {
                return c_complete;
            }
        }

        public static class MyHelpBean {

            private String name;
            private String mobile;
            private String landline;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLandline() {
                return landline;
            }
        }
    }
}
