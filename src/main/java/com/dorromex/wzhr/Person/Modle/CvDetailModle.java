/*
 * Carries one resume as a company sees it: the outer object wraps a single DataBean with the
 * person's details, the company's marks and counters on this resume, the pos and hidads string
 * lists, and nested lists of work and education entries. Nothing here parses, checks or computes;
 * every getter returns the field as stored. Only the mark and counter fields have setters, so only
 * they can change after the object is filled.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/ApplyForCVs/CVdetailForCmp: one resume as a company sees it.
 */
public class CvDetailModle {

    private int Code;
    private String Messages;
    private DataBean data;

    /**
     * Returns null when no data object was filled in, so callers must check before reading any
     * field.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 when the company may not see more resumes.
         */
        private int allow_more;
        /**
         * downloaded and isfav are plain ints with no range check; like allow_more, they read 0
         * when nothing writes them, so an absent allow_more falls into the no-more-resumes case.
         */
        private int downloaded;
        private int isfav;
        /**
         * "-1" no conversation allowed, "0" none yet.
         */
        private String chatid;
        private int views_cnt;
        /**
         * dz_done and dz_cnt, like isfav and fav_cnt, are separate fields with separate setters.
         * Changing a mark never updates its count, so a caller must set both, e.g. dz_done 0 to 1
         * together with dz_cnt 4 to 5.
         */
        private int dz_done;
        private int dz_cnt;
        private int fav_cnt;
        /**
         * Every personal detail from true_name to selfreviews is a String with no setter, held
         * exactly as received; any numeric use needs parsing first, and an absent one is null.
         */
        private String true_name;
        private String job_age;
        private String gender;
        private String age;
        private String edu;
        private String user_icon;
        private String salary;
        /**
         * hidads and pos are lists here, while the resume edit reply holds both as single Strings.
         * The getters hand back the stored list itself, so changing it changes this object.
         */
        private List<String> hidads;
        private List<String> pos;
        private String job_state;
        private String towork;
        private String major;
        private String hohcity;
        private String identity;
        private String selfreviews;
        /**
         * These work and education rows carry no id field, unlike the rows of the resume edit
         * reply.
         */
        private List<WorkexplistBean> workexplist;
        private List<EduexplistBean> eduexplist;

        public int getAllow_more() {
            return allow_more;
        }

        public int getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(int downloaded) {
            this.downloaded = downloaded;
        }

        public int getIsfav() {
            return isfav;
        }

        public void setIsfav(int isfav) {
            this.isfav = isfav;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        public int getViews_cnt() {
            return views_cnt;
        }

        public int getDz_done() {
            return dz_done;
        }

        public void setDz_done(int dz_done) {
            this.dz_done = dz_done;
        }

        public int getDz_cnt() {
            return dz_cnt;
        }

        public void setDz_cnt(int dz_cnt) {
            this.dz_cnt = dz_cnt;
        }

        public int getFav_cnt() {
            return fav_cnt;
        }

        public void setFav_cnt(int fav_cnt) {
            this.fav_cnt = fav_cnt;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getJob_age() {
            return job_age;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getEdu() {
            return edu;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getSalary() {
            return salary;
        }

        public List<String> getHidads() {
            return hidads;
        }

        public List<String> getPos() {
            return pos;
        }

        public String getJob_state() {
            return job_state;
        }

        public String getTowork() {
            return towork;
        }

        public String getMajor() {
            return major;
        }

        public String getHohcity() {
            return hohcity;
        }

        public String getIdentity() {
            return identity;
        }

        public String getSelfreviews() {
            return selfreviews;
        }

        public List<WorkexplistBean> getWorkexplist() {
            return workexplist;
        }

        public List<EduexplistBean> getEduexplist() {
            return eduexplist;
        }

        public static class WorkexplistBean {

            private String companyname;
            private String jobname;
            private String begintime;
            private String endtime;

            public String getCompanyname() {
                return companyname;
            }

            public String getJobname() {
                return jobname;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }
        }

        /**
         * edubefore and majorbefore are read-only Strings like the rest, and each is null when
         * left unset.
         */
        public static class EduexplistBean {

            private String schoolname;
            private String begintime;
            private String endtime;
            private String edubefore;
            private String majorbefore;

            public String getSchoolname() {
                return schoolname;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getEdubefore() {
                return edubefore;
            }

            public String getMajorbefore() {
                return majorbefore;
            }
        }
    }
}
