package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/PerImportant/AccountBindList: the phone number and the WeChat name bound to the
 * account.
 */
public class AccountBindListModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uname;
        private String wechat;

        public String getUname() {
            return uname;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
