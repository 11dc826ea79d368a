package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpImportant/ConfirmLicense: the text of the certification result.
 */
public class ConfirmLicenseModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
