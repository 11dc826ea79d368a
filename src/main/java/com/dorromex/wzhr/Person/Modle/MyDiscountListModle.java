/*
 * Lists coupons, one DataBean per coupon with zk, dname, dhxcode, startime and endtime, all
 * read-only Strings held as received. An absent field is null, and the two times need parsing
 * before any comparison.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the coupon list: one row per coupon, shown by the three Discount adapters.
 */
public class MyDiscountListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String zk;
        private String dname;
        private String dhxcode;
        private String startime;
        private String endtime;

        public String getZk() {
            return zk;
        }

        public String getDname() {
            return dname;
        }

        public String getDhxcode() {
            return dhxcode;
        }

        public String getStartime() {
            return startime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
