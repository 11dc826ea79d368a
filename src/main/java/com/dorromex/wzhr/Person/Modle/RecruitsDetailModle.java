/*
 * Carries one recruitment notice: a title, author and publish text, an HTML body, and an optional
 * attachment URL with its display name. Every field is a string exposed only through a getter, so
 * nothing in this class changes a reply once it is filled.
 */
package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/DiscoverMa/RecruitsDetail: one public-institution recruitment notice.
 */
public class RecruitsDetailModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String retitle;
        private String author;
        private String publish;
        /**
         * HTML text.
         */
        private String content;
        /**
         * URL of the attachment; null or empty when there is none.
         */
        private String downloadfile;
        /**
         * Display name paired with downloadfile; check that URL before showing it.
         */
        private String downloadfilename;

        public String getRetitle() {
            return retitle;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublish() {
            return publish;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadfile() {
            return downloadfile;
        }

        public String getDownloadfilename() {
            return downloadfilename;
        }
    }
}
