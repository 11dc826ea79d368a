/*
 * Holds an int Code, a Messages string and one DataBean with five String fields, licenseurl,
 * companyname, USCI, linker and mobile, plus an int issub. Getters and setters pass values
 * straight through; nothing is parsed, formatted or checked.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.io.Serializable;

public class UpLoadLicenseDisplayModle implements Serializable{

    /**
     * Stays null until setData is called, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    private int Code;
    private String Messages;

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    /**
     * Static and Serializable. If it lost Serializable, serializing an outer object whose data is
     * non-null would throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String licenseurl;
        private String companyname;
        private String USCI;
        private String linker;
        private String mobile;
        /**
         * The one int field. When unset it reads 0 rather than null, unlike the five String fields
         * above it.
         */
        private int issub;

        public String getLicenseurl() {
            return licenseurl;
        }

        public void setLicenseurl(String licenseurl) {
            this.licenseurl = licenseurl;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getUSCI() {
            return USCI;
        }

        public void setUSCI(String USCI) {
            this.USCI = USCI;
        }

        public String getLinker() {
            return linker;
        }

        public void setLinker(String linker) {
            this.linker = linker;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIssub() {
            return issub;
        }

        public void setIssub(int issub) {
            this.issub = issub;
        }
    }
}
