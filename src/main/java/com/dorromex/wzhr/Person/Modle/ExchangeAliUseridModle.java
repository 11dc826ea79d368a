package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/BasicUsing/ExchangeAliUserId: the Alipay user id for an auth code.
 */
public class ExchangeAliUseridModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ali_id;

        public String getAli_id() {
            return ali_id;
        }
    }
}
