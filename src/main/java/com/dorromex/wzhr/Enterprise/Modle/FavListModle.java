/*
 * Holds the collected articles reply. Each entry has the article id, icon, title, belong and
 * collection time as Strings, and likes, fav and views as int counters.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Articles the user collected (ArticleAdapter); aid opens the article.
 */
public class FavListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String aid;
        private String icon;
        private String title;
        private String belong;
        private String favtime;
        /**
         * The counters are ints, so a key missing from the reply parses as 0 rather than null.
         */
        private int likes;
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

        public String getBelong() {
            return belong;
        }

        public String getFavtime() {
            return favtime;
        }

        public int getLikes() {
            return likes;
        }

        public int getFav() {
            return fav;
        }

        public int getViews() {
            return views;
        }
    }
}
