/*
 * Holds one response: an int Code, a Messages string and a list of DataBean rows, each row made of
 * five strings about a company (an id, a logo path, a name, a scale and an industry). The outer
 * class and DataBean both implement Serializable, which Java serialization needs for the list
 * elements as well as for the holder.
 */
package com.dorromex.wzhr.Person.Modle;

import java.io.Serializable;
import java.util.List;

public class CmpWeeklyModle implements Serializable {

    /**
     * cid : 1
     * cmplogo : public/images/icon/add-pic.jpg
     * scale : 100人以下 X 200人以下
     * cmpindustry : 互联网/电子商务
     */

    private int Code;
    private String Messages;
    /**
     * Stays null until setData is called, so check it before iterating.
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

    /**
     * Static, so it can be created without an outer instance; cid is kept as a String, not a
     * number.
     */
    public static class DataBean implements Serializable {
        private String cid;
        private String cmplogo;
        private String cmpname;
        private String scale;
        private String cmpindustry;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCmplogo() {
            return cmplogo;
        }

        public void setCmplogo(String cmplogo) {
            this.cmplogo = cmplogo;
        }

        public String getCmpname() {
            return cmpname;
        }

        public void setCmpname(String cmpname) {
            this.cmpname = cmpname;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getCmpindustry() {
            return cmpindustry;
        }

        public void setCmpindustry(String cmpindustry) {
            this.cmpindustry = cmpindustry;
        }
    }
}
