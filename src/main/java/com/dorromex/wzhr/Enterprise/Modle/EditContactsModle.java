/*
 * Holds a single contact reply: one object with contact id, linker, mobile and email. Unlike
 * ContactsModle it has no setters and no select flag.
 */
package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpImportant/DisplayContacts and CmpImportant/EditContacts: one recruiting contact.
 */
public class EditContactsModle {

    private int Code;
    private String Messages;
    /**
     * Null when the reply carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String conid;
        private String linker;
        private String mobile;
        private String email;

        public String getConid() {
            return conid;
        }

        public String getLinker() {
            return linker;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
