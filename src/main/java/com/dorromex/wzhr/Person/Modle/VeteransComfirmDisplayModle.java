/*
 * Holds one response: an int Code, a Messages string and a single DataBean with three strings,
 * namely a state value, a text and the tyjrydz flag; both types implement Serializable.
 */
package com.dorromex.wzhr.Person.Modle;

import java.io.Serializable;

public class VeteransComfirmDisplayModle implements Serializable {

    /**
     * data : {"rzstate":"3","rztext":"请填写手机号"}
     * Code : 200
     * Messages :
     */

    private DataBean data;
    /**
     * data stays null until setData is called, so check it before reading its fields.
     */
    private int Code;
    private String Messages;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String Messages) {
        this.Messages = Messages;
    }

    /**
     * Every field is a String, so compare state and flag values with equals, literal first, e.g.
     * "1".equals(getTyjrydz()), which gives false rather than throwing when the field is null.
     */
    public static class DataBean implements Serializable{
        /**
         * rzstate : 3
         * rztext : 请填写手机号
         * tyjrydz 加入人员认证的标识 1：显示人员认证弹窗 0:显示立即认证按钮
         */

        private String rzstate;
        private String rztext;
        private String tyjrydz;

        public String getTyjrydz() {
            return tyjrydz;
        }

        public void setTyjrydz(String tyjrydz) {
            this.tyjrydz = tyjrydz;
        }

        public String getRzstate() {
            return rzstate;
        }

        public void setRzstate(String rzstate) {
            this.rzstate = rzstate;
        }

        public String getRztext() {
            return rztext;
        }

        public void setRztext(String rztext) {
            this.rztext = rztext;
        }
    }
}
