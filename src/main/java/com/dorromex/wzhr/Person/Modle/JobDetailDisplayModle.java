/*
 * Carries one job detail: a single DataBean with the company id, the chat id, the user's send,
 * collect and like marks, the view, like and collect counts, then the job's own details and its
 * company's. The job and company details are read-only Strings, with benefits as a list. Only
 * chatid, the marks and the like and collect counts have setters, so only they can change after
 * loading.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/ApplyForJobs/JobDetailDIsplay: one job, its company and the user's own marks.
 */
public class JobDetailDisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        /**
         * "-1" no conversation allowed, "0" none yet.
         */
        private String chatid;
        /**
         * 1 when the user has sent a resume / collected / liked the job.
         */
        private int issend;
        /**
         * The marks issend, isfav and dz_done read 0 when never written, so an absent mark looks
         * the same as an unset one.
         */
        private int isfav;
        private int dz_done;
        /**
         * views_cnt has only a getter, so it keeps the loaded value.
         */
        private int views_cnt;
        /**
         * dz_cnt and fav_cnt have setters apart from dz_done and isfav, and nothing links a mark
         * to its count; a change to one needs a matching change to the other, e.g. isfav 0 to 1
         * with fav_cnt 7 to 8.
         */
        private int dz_cnt;
        private int fav_cnt;
        /**
         * From jobname to contact every field except benefits is a String held as received, with
         * no parsing, so any numeric use needs its own conversion and an absent one is null.
         */
        private String jobname;
        private String publish;
        private String salary;
        private String area;
        private String jobtype;
        private String jobage;
        private String edu;
        private String gender;
        private String agerange;
        private String duty;
        /**
         * benefits is a list here, while the home list holds benefits as one comma-separated
         * String; the getter returns the stored list, null when absent.
         */
        private List<String> benefits;
        private String companyname;
        private String nature;
        private String scale;
        private String industry;
        private String address;
        private String bus;
        private String linker;
        private String contact;

        public String getCid() {
            return cid;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        public int getIssend() {
            return issend;
        }

        public void setIssend(int issend) {
            this.issend = issend;
        }

        public int getIsfav() {
            return isfav;
        }

        public void setIsfav(int isfav) {
            this.isfav = isfav;
        }

        public int getDz_done() {
            return dz_done;
        }

        public void setDz_done(int dz_done) {
            this.dz_done = dz_done;
        }

        public int getViews_cnt() {
            return views_cnt;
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

        public String getJobname() {
            return jobname;
        }

        public String getPublish() {
            return publish;
        }

        public String getSalary() {
            return salary;
        }

        public String getArea() {
            return area;
        }

        public String getJobtype() {
            return jobtype;
        }

        public String getJobage() {
            return jobage;
        }

        public String getEdu() {
            return edu;
        }

        public String getGender() {
            return gender;
        }

        public String getAgerange() {
            return agerange;
        }

        public String getDuty() {
            return duty;
        }

        public List<String> getBenefits() {
            return benefits;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getNature() {
            return nature;
        }

        public String getScale() {
            return scale;
        }

        public String getIndustry() {
            return industry;
        }

        public String getAddress() {
            return address;
        }

        public String getBus() {
            return bus;
        }

        public String getLinker() {
            return linker;
        }

        public String getContact() {
            return contact;
        }
    }
}
