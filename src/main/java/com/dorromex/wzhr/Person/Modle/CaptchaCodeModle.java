package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/BasicUsing/CaptchaCode: the picture of the code and the code itself.
 */
public class CaptchaCodeModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String code;

        public String getImg() {
            return img;
        }

        public String getCode() {
            return code;
        }
    }
}
