package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/ApplyForJobs/SendCV: once the resume is sent, the job's contact is revealed.
 */
public class SendCvModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String contact;

        public String getContact() {
            return contact;
        }
    }
}
