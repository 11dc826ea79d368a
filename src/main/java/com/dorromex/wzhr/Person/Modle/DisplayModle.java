/*
 * Holds one article: a single DataBean with its title, publish text and content, its like, collect
 * and view counts, and the user's own collect and like marks. Only likes, fav, isfav and islikes
 * have setters; title, publish, content and views stay as loaded.
 */
package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/Articles/Display: one article with its counters and the user's own marks.
 */
public class DisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String publish;
        private String content;
        /**
         * likes and islikes, and fav and isfav, are separate fields, so setting a mark never
         * changes its count and a caller must update both; any of them reads 0 when never written.
         */
        private int likes;
        private int fav;
        private int views;
        /**
         * 1 when the user has collected / liked the article.
         */
        private int isfav;
        private int islikes;

        public String getTitle() {
            return title;
        }

        public String getPublish() {
            return publish;
        }

        public String getContent() {
            return content;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getViews() {
            return views;
        }

        public int getIsfav() {
            return isfav;
        }

        public void setIsfav(int isfav) {
            this.isfav = isfav;
        }

        public int getIslikes() {
            return islikes;
        }

        public void setIslikes(int islikes) {
            this.islikes = islikes;
        }
    }
}
