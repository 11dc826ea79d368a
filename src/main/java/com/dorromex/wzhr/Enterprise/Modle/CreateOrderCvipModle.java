/*
 * Holds the reply of an order creation: a status code and message, plus one object with
 * companyname, linker, contact, address, email, servicename and total, all kept as Strings for
 * display.
 */
package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpVIP/CreateOrderCVIP: the order's company, contact and service.
 */
public class CreateOrderCvipModle {

    private int Code;
    private String Messages;
    /**
     * A single object, not a list, and null if the reply has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String companyname;
        private String linker;
        private String contact;
        private String address;
        private String email;
        private String servicename;
        private String total;

        public String getCompanyname() {
            return companyname;
        }

        public String getLinker() {
            return linker;
        }

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getServicename() {
            return servicename;
        }

        public String getTotal() {
            return total;
        }
    }
}
