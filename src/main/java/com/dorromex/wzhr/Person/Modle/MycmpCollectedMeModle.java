package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the companies that collected my resume (WhoCollectMeAdapter).
 */
public class MycmpCollectedMeModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        private String logo;
        private String companyname;
        /**
         * 1 = I have sent my resume to this company.
         */
        private int isapply;
        private String favtime;
        /**
         * nature, industry and scale may be missing (null); their tags are then hidden.
         */
        private String nature;
        private String industry;
        private String scale;
        private String address;
        /**
         * 0 = the company's membership has run out and its page cannot be opened.
         */
        private int isoverdue;

        public String getCid() {
            return cid;
        }

        public String getLogo() {
            return logo;
        }

        public String getCompanyname() {
            return companyname;
        }

        public int getIsapply() {
            return isapply;
        }

        public String getFavtime() {
            return favtime;
        }

        public String getNature() {
            return nature;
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

        public int getIsoverdue() {
            return isoverdue;
        }
    }
}
