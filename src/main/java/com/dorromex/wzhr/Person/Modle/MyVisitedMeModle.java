package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the companies that viewed my resume (WhoSeeMeAdapter).
 */
public class MyVisitedMeModle {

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

        public String getAddress() {
            return address;
        }

        public int getIsoverdue() {
            return isoverdue;
        }
    }
}
