package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of the Alipay order calls (PerVIP/AlipayAppApplyOrder, CmpVIP/AlipayAppSubmitOrderCVIP):
 * the order string handed to the Alipay SDK.
 */
public class ApplyOrderModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String trade_code;

        public String getTrade_code() {
            return trade_code;
        }
    }
}
