/*
 * Holds the VIP centre reply: counts of owned items and discounts, plus a list of purchasable
 * products, each with an id, name and content text. The class comment gives the list's meaning by
 * index, so the order of entries in the reply decides which product is which.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerVIP/VIPcenter: my prop and coupon counts and the props on sale
 * ([0] resume refresh, [1] character test).
 */
public class VipCenterModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The count is text; parse it before any arithmetic.
         */
        private String myitems;
        private String mydiscounts;
        private List<PurchasablesBean> purchasables;

        public String getMyitems() {
            return myitems;
        }

        public String getMydiscounts() {
            return mydiscounts;
        }

        public List<PurchasablesBean> getPurchasables() {
            return purchasables;
        }

        public static class PurchasablesBean {

            private String productid;
            private String productname;
            private String productcontent;

            public String getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public String getProductcontent() {
                return productcontent;
            }
        }
    }
}
