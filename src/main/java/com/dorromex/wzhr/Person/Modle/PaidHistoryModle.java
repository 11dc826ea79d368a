/*
 * Lists purchase records, one DataBean each with product, finish and price as read-only Strings;
 * price is text, so any sum or comparison needs parsing first.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the purchase record list (BuyRecordAdapter).
 */
public class PaidHistoryModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String product;
        private String finish;
        private String price;

        public String getProduct() {
            return product;
        }

        public String getFinish() {
            return finish;
        }

        public String getPrice() {
            return price;
        }
    }
}
