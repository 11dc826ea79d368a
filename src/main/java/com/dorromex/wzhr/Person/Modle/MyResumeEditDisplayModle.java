/*
 * Carries the whole resume for editing: a single DataBean groups basic info, a job intention, and
 * lists of work and education rows. Every field is read-only after filling and every getter
 * returns what is stored, so any group absent from the reply comes back null and must be checked
 * before its fields are read.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerImportant/MyResumeEditDisplay: the whole resume as the edit hub shows it.
 */
public class MyResumeEditDisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * basicinfo and jobIntention are single objects while the experiences are lists; a caller
         * must treat an empty list and a null one as different cases.
         */
        private BasicinfoBean basicinfo;
        private JobIntentionBean jobIntention;
        private List<WorkExpListBean> workExpList;
        private List<EduExpListBean> eduExpList;

        public BasicinfoBean getBasicinfo() {
            return basicinfo;
        }

        public JobIntentionBean getJobIntention() {
            return jobIntention;
        }

        public List<WorkExpListBean> getWorkExpList() {
            return workExpList;
        }

        public List<EduExpListBean> getEduExpList() {
            return eduExpList;
        }

        /**
         * Basic details, all Strings held as received, so age and job_age need parsing for any
         * numeric use; absent ones are null.
         */
        public static class BasicinfoBean {

            private String true_name;
            private String gender;
            private String job_age;
            private String age;
            private String edu;
            private String selfreviews;
            private String user_icon;

            public String getTrue_name() {
                return true_name;
            }

            public String getGender() {
                return gender;
            }

            public String getJob_age() {
                return job_age;
            }

            public String getAge() {
                return age;
            }

            public String getEdu() {
                return edu;
            }

            public String getSelfreviews() {
                return selfreviews;
            }

            public String getUser_icon() {
                return user_icon;
            }
        }

        /**
         * pos and hidads are single Strings here, unlike the list forms in the company resume
         * reply, so code moving values between the two must convert.
         */
        public static class JobIntentionBean {

            private String pos;
            private String salary;
            private String hidads;
            private String worktype;

            public String getPos() {
                return pos;
            }

            public String getSalary() {
                return salary;
            }

            public String getHidads() {
                return hidads;
            }

            public String getWorktype() {
                return worktype;
            }
        }

        /**
         * A work row carries wid, its own id. pos is a nested object, so the job name is read
         * through getPos().getJname(), which throws a NullPointerException when pos is null.
         */
        public static class WorkExpListBean {

            private String wid;
            private String companyname;
            private String begintime;
            private String endtime;
            private PosBean pos;

            public String getWid() {
                return wid;
            }

            public String getCompanyname() {
                return companyname;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public PosBean getPos() {
                return pos;
            }

            public static class PosBean {

                private String jname;

                public String getJname() {
                    return jname;
                }
            }
        }

        /**
         * An education row carries its eid, with title, times, edu and major as Strings held as
         * received.
         */
        public static class EduExpListBean {

            private String eid;
            private String title;
            private String begintime;
            private String endtime;
            private String edu;
            private String major;

            public String getEid() {
                return eid;
            }

            public String getTitle() {
                return title;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getEdu() {
                return edu;
            }

            public String getMajor() {
                return major;
            }
        }
    }
}
