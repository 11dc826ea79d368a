/*
 * Gson model of one conversation reply. data holds the two avatars, the candidate's resume id, a
 * candidate summary in cvinfo and the message history. Each history row's from field says which
 * party wrote it, or marks the header row. Every value except the lists is text as the server
 * sends it, including numeric-looking ones such as age.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * One conversation for the chat screens of both sides (PersonChatAdapter, CompanyChatAdapter):
 * the messages, the two avatars, and the candidate summary for the company's top card.
 */
public class CommInfoModle {

    /**
     * Gson fills these by exact key name, capitals included. Only data has a getter.
     */
    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Avatars of the person and of the company.
         */
        private String picon;
        private String cicon;
        /**
         * The candidate's resume id.
         */
        private String pid;
        /**
         * Candidate summary. All of its fields are strings, formatted by the server.
         */
        private CvinfoBean cvinfo;
        /**
         * History rows in the order the reply lists them.
         */
        private List<HistoryBean> history;

        public String getPicon() {
            return picon;
        }

        public String getCicon() {
            return cicon;
        }

        public String getPid() {
            return pid;
        }

        public CvinfoBean getCvinfo() {
            return cvinfo;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public static class CvinfoBean {

            private String truename;
            private String salary;
            private String jobage;
            private String edu;
            /**
             * Age is a string, not a number, so it is shown as sent.
             */
            private String age;
            private String jobstate;
            private String towork;
            /**
             * The only list in the summary. Its entries are plain strings.
             */
            private List<String> pos;

            public String getTruename() {
                return truename;
            }

            public String getSalary() {
                return salary;
            }

            public String getJobage() {
                return jobage;
            }

            public String getEdu() {
                return edu;
            }

            public String getAge() {
                return age;
            }

            public String getJobstate() {
                return jobstate;
            }

            public String getTowork() {
                return towork;
            }

            public List<String> getPos() {
                return pos;
            }
        }

        public static class HistoryBean {

            /**
             * "p" the person, "c" the company, "top" the header row.
             */
            private String from;
            /**
             * Message text, as sent.
             */
            private String content;
            /**
             * "yyyy/MM/dd HH:mm:ss".
             */
            private String sendtime;

            public String getFrom() {
                return from;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returned unparsed. Code that needs a time value has to parse it with the sendtime
             * pattern.
             */
            public String getSendtime() {
                return sendtime;
            }
        }
    }
}
