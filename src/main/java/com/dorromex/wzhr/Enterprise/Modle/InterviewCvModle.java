/*
 * Holds an int Code, a Messages string and a list of DataBean records. Each record has thirteen
 * String fields and one int, cvjobstate, all exposed by plain getters and setters. Nothing is
 * computed or validated: each setter stores its argument as given, so any String may be null, and
 * the list stays null until setData is called.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.io.Serializable;
import java.util.List;

public class InterviewCvModle implements Serializable{

    private String Messages;
    /**
     * getData hands back this same list, not a copy, so adding to or removing from it changes this
     * object. The list and its elements must be Serializable for the whole object to serialize.
     */
    private List<DataBean> data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    /**
     * setCode's parameter code differs from this field only in case, which lets setCode assign
     * without this even though the field is declared after it.
     */
    private int Code;

    public String getMessages() {
        return Messages;
    }

    /**
     * Here the parameter has exactly the field's name, so this.Messages is required. Without it
     * the line would assign the parameter to itself and leave the field unchanged.
     */
    public void setMessages(String Messages) {
        this.Messages = Messages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so each list element can be serialized on its own, without an
     * enclosing InterviewCvModle. Every String field starts as null until its setter runs.
     */
    public static class DataBean implements Serializable{

        private String sendaddress;
        private String icvid;
        /**
         * The only numeric field in the record. Being a primitive int, an unset value reads as 0
         * rather than null, so it cannot be told apart from an explicit 0.
         */
        private int cvjobstate;
        private String sendcontent;
        private String subtime;
        private String pid;
        private String icon;
        private String truename;
        private String jobage;
        private String edu;
        private String salary;
        private String pos;

        private String appointtime;//预约时间

        private String appointjob;

        public String getAppointtime() {
            return appointtime;
        }

        public void setAppointtime(String appointtime) {
            this.appointtime = appointtime;
        }

        public String getAppointjob() {
            return appointjob;
        }

        public void setAppointjob(String appointjob) {
            this.appointjob = appointjob;
        }

        public String getSendaddress() {
            return sendaddress;
        }

        public void setSendaddress(String sendaddress) {
            this.sendaddress = sendaddress;
        }

        public String getIcvid() {
            return icvid;
        }

        public void setIcvid(String icvid) {
            this.icvid = icvid;
        }

        public int getCvjobstate() {
            return cvjobstate;
        }

        public void setCvjobstate(int cvjobstate) {
            this.cvjobstate = cvjobstate;
        }

        public String getSendcontent() {
            return sendcontent;
        }

        public void setSendcontent(String sendcontent) {
            this.sendcontent = sendcontent;
        }

        public String getSubtime() {
            return subtime;
        }

        public void setSubtime(String subtime) {
            this.subtime = subtime;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getJobage() {
            return jobage;
        }

        public void setJobage(String jobage) {
            this.jobage = jobage;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }
    }
}
