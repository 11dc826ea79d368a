/*
 * Holds the parsed VIP product list: getData() returns product rows, each with an id, name,
 * validity and price, all kept as strings.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerVIP/PerVIPlist: the VIP products, [0] the week card and [1] the month card.
 */
public class PerVipListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productid;
        private String productname;
        private String validity;
        /**
         * Price is kept as text, so any arithmetic on it needs parsing by the caller first.
         */
        private String price;

        public String getProductid() {
            return productid;
        }

        public String getProductname() {
            return productname;
        }

        public String getValidity() {
            return validity;
        }

        public String getPrice() {
            return price;
        }
    }
}
