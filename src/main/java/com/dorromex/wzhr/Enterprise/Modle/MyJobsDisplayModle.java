/*
 * Holds the company's post list reply. Per post it has the post id, name and update time as
 * Strings, and the received count, unread count and urgent flag as ints.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * The company's posts (ManagePostAdapter): resume counts and the urgent flag.
 */
public class MyJobsDisplayModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jid;
        private String jobname;
        private String uptime;
        /**
         * The counts are ints, so a missing key shows as 0, never null.
         */
        private int received;
        private int unread;
        private int urgent;

        public String getJid() {
            return jid;
        }

        public String getJobname() {
            return jobname;
        }

        public String getUptime() {
            return uptime;
        }

        public int getReceived() {
            return received;
        }

        public int getUnread() {
            return unread;
        }

        public int getUrgent() {
            return urgent;
        }
    }
}
