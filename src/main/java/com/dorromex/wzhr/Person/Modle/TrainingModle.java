/*
 * Holds a training list reply: each row has an img value, a title and a link, all strings read
 * from the list that getData() returns.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the certificate training list (DiscoverKzpxAdapter).
 */
public class TrainingModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String title;
        private String link;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
