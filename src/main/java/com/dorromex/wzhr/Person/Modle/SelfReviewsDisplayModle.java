/*
 * Wraps a single string, the resume's self-description, inside a data object; callers read it
 * through getData().getSelfreviews().
 */
package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/PerImportant/SelfReviewsDisplay: the resume's self-description.
 */
public class SelfReviewsDisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String selfreviews;

        public String getSelfreviews() {
            return selfreviews;
        }
    }
}
