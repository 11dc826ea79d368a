/*
 * Lists interview invitations, one DataBean each with its id, job, state, appointment details,
 * send time, chat and company ids and a list of replies; each reply gives sender, time and
 * content. Every field is read-only except open, the one field with a setter.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the interview invitations list (MyInterviewAdapter), each with its replies.
 */
public class MyInterviewModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The invitation's id, sent with a reply.
         */
        private String icvid;
        private String jobname;
        /**
         * 0 = the job is stopped.
         */
        private int jobstate;
        /**
         * appointtime, appointcontact, appointaddress and sendtime are Strings held as received;
         * any absent one is null.
         */
        private String appointtime;
        private String appointcontact;
        private String appointaddress;
        private String sendtime;
        private String chatid;
        private String cid;
        private List<ConversationsBean> conversations;
        /**
         * Client-side only: whether the row's details are shown. The reply does not carry it.
         */
        private boolean open;

        public String getIcvid() {
            return icvid;
        }

        public String getJobname() {
            return jobname;
        }

        /**
         * A jobstate that was never written reads 0, the same value as a stopped job.
         */
        public int getJobstate() {
            return jobstate;
        }

        public String getAppointtime() {
            return appointtime;
        }

        public String getAppointcontact() {
            return appointcontact;
        }

        public String getAppointaddress() {
            return appointaddress;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getChatid() {
            return chatid;
        }

        public String getCid() {
            return cid;
        }

        /**
         * Returns the stored reply list itself, so changes to it change this row; null when the
         * invitation has no replies field.
         */
        public List<ConversationsBean> getConversations() {
            return conversations;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * open starts false for every row, so each row begins closed; setting it changes only this
         * object.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        public static class ConversationsBean {

            private String sender;
            private String stime;
            private String content;

            public String getSender() {
                return sender;
            }

            public String getStime() {
                return stime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
