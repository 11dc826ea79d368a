/*
 * Gson model of an article-list reply, with one DataBean per article in data. The three counters
 * are the only fields with setters. The rest keep the values they were parsed with.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * A page of articles for the news tabs (NewsAdapter). The counters are updated from what
 * ArticleActivity hands back.
 */
public class ArticleListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Article id, passed to ArticleActivity as the aid extra.
         */
        private String aid;
        private String icon;
        private String title;
        /**
         * Publish time as text, shown as sent.
         */
        private String publish;
        private int likes;
        /**
         * Favourite count. The result extra that carries it is named favs.
         */
        private int fav;
        private int views;

        public String getAid() {
            return aid;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getPublish() {
            return publish;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * NewsList calls this with the likes extra from the result, defaulting to 0 when it is
         * absent.
         */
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

        public void setViews(int views) {
            this.views = views;
        }
    }
}
