/*
 * Holds an int Code, a Messages string and one DataBean of six int values, each with a plain
 * getter and setter. The fields are declared after the methods that read them, which Java allows
 * because instance fields are visible throughout the class body.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.io.Serializable;

public class MyResourcesModle implements Serializable{
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    /**
     * Stays null until setData is called, so callers chaining getData() into any DataBean getter
     * must check for null first or risk a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private int Code;
    private String Messages;

    public static class DataBean implements Serializable{

        /**
         * All six fields are primitive ints, so a fresh DataBean reports 0 for each until its
         * setter runs. There is no way to tell an unset value from an explicit 0.
         */
        private int jxdisplay;
        private int ppdisplay;
        private int mqdisplay;
        private int listdisplay;
        private int tldisplay;
        private int lbdisplay;

        public int getJxdisplay() {
            return jxdisplay;
        }

        public void setJxdisplay(int jxdisplay) {
            this.jxdisplay = jxdisplay;
        }

        public int getPpdisplay() {
            return ppdisplay;
        }

        public void setPpdisplay(int ppdisplay) {
            this.ppdisplay = ppdisplay;
        }

        public int getMqdisplay() {
            return mqdisplay;
        }

        public void setMqdisplay(int mqdisplay) {
            this.mqdisplay = mqdisplay;
        }

        public int getListdisplay() {
            return listdisplay;
        }

        public void setListdisplay(int listdisplay) {
            this.listdisplay = listdisplay;
        }

        public int getTldisplay() {
            return tldisplay;
        }

        public void setTldisplay(int tldisplay) {
            this.tldisplay = tldisplay;
        }

        public int getLbdisplay() {
            return lbdisplay;
        }

        public void setLbdisplay(int lbdisplay) {
            this.lbdisplay = lbdisplay;
        }
    }
}
