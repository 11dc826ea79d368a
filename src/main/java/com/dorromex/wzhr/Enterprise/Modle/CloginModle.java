/*
 * Holds an int Code, a Messages string and one nested DataBean with a String accesstoken and two
 * ints, express and havebasic. Setters store what they are given without checks. Both classes
 * implement Serializable, so a whole instance can go through Java object serialization.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.io.Serializable;

public class CloginModle implements Serializable{

    private DataBean data;

    public DataBean getData() {

        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private int Code;
    private String Messages;

    public int getCode() {
        return Code;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * Code without needing this.
     */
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
     * Static, so it holds no reference to an enclosing CloginModle. It must stay Serializable, or
     * serializing an outer object whose data is non-null throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String accesstoken;
        private int express;
        private int havebasic;

        public int getHavebasic() {
            return havebasic;
        }

        public void setHavebasic(int havebasic) {
            this.havebasic = havebasic;
        }

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public int getExpress() {
            return express;
        }

        public void setExpress(int express) {
            this.express = express;
        }
    }
}
