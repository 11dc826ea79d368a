/*
 * Holds the contact list reply. Each entry has the contact id, linker, mobile and email from the
 * server, and a select flag that is false unless the reply carries it.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * The company's recruiting contacts (RecruitContacts, SelectContacts and PushPostContact
 * adapters); select is kept by the screen.
 */
public class ContactsModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String conid;
        private String linker;
        private String mobile;
        private String email;
        /**
         * The screen toggles select per row to mark the chosen contact. A fresh parse of the list
         * creates new entries, so any earlier choice is not kept.
         */
        private boolean select;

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

        /**
         * Unlike EditContactsModle, every server field here has a setter, so one entry can be
         * rewritten in place inside the list that getData returns.
         */
        public void setConid(String conid) {
            this.conid = conid;
        }

        public void setLinker(String linker) {
            this.linker = linker;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
