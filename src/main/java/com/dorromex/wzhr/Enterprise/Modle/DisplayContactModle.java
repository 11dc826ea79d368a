package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of ApplyForCVs/DisplayContact: mtype 1 is the real number, any other a virtual one
 * valid for express seconds.
 */
public class DisplayContactModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int mtype;
        private String mobile;
        private String email;
        private int express;

        public int getMtype() {
            return mtype;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getExpress() {
            return express;
        }
    }
}
