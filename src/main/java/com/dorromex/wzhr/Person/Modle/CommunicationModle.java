/*
 * Gson model of the conversation-list reply. data holds one DataBean per conversation: chatid is
 * its id, and unread is the count behind the row's dot.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The conversation list (ChatAdapter); a row titled "通知" stands for the notifications.
 */
public class CommunicationModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Conversation id, kept as text.
         */
        private String chatid;
        private String title;
        private String logo;
        /**
         * Latest message text, shown as the row's preview.
         */
        private String content;
        private String latest;
        /**
         * Unread messages; 0 hides the dot.
         */
        private int unread;

        public String getChatid() {
            return chatid;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }

        public String getLatest() {
            return latest;
        }

        /**
         * An unread count of 3 shows the dot, and 0 hides it.
         */
        public int getUnread() {
            return unread;
        }
    }
}
