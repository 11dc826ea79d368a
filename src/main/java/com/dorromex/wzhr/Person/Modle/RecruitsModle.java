/*
 * Holds a recruitment list reply: each row pairs the reid string with a title string, both read
 * from the list that getData() returns.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the public-institution recruitment list (DiscoverSydwAdapter).
 */
public class RecruitsModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String reid;
        private String retitle;

        public String getReid() {
            return reid;
        }

        public String getRetitle() {
            return retitle;
        }
    }
}
