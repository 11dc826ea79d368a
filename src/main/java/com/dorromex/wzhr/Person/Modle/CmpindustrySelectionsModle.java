/*
 * Holds one response: an int Code, a Messages string and a list of DataBean entries, each pairing
 * a short code string with a display name string; all types implement Serializable, so the list
 * serializes with its holder.
 */
package com.dorromex.wzhr.Person.Modle;

import java.io.Serializable;
import java.util.List;

public class CmpindustrySelectionsModle implements Serializable {

    private int Code;
    private String Messages;
    /**
     * Null until setData is called; an empty list means there are no entries to offer.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * cicode : YHKJ
         * ciname : 银行/科技
         */

        private String cicode;
        private String ciname;

        public String getCicode() {
            return cicode;
        }

        public void setCicode(String cicode) {
            this.cicode = cicode;
        }

        public String getCiname() {
            return ciname;
        }

        public void setCiname(String ciname) {
            this.ciname = ciname;
        }
    }
}
