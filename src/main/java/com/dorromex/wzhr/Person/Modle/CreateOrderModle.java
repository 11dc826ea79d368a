package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/PerVIP/CreateOrder: the prices before and after the coupon the server applied.
 */
public class CreateOrderModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String before;
        private String after;
        private String productinfo;
        private String disinfo;
        /**
         * The applied coupon, sent back with the order.
         */
        private String dishxcode;

        public String getBefore() {
            return before;
        }

        public String getAfter() {
            return after;
        }

        public String getProductinfo() {
            return productinfo;
        }

        public String getDisinfo() {
            return disinfo;
        }

        public String getDishxcode() {
            return dishxcode;
        }
    }
}
