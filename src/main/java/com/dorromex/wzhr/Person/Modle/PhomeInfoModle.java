/*
 * Holds one response nested two levels deep: the top level has an int Code, a Messages string and
 * one DataBean, and DataBean holds a single MainInfoBean plus a list of AdvListBean entries.
 * MainInfoBean carries the user's profile and counter values, all as Strings, and each AdvListBean
 * pairs an image string with a link string. Every type implements Serializable, which Java
 * serialization needs for each object it reaches from the top.
 */
package com.dorromex.wzhr.Person.Modle;

import java.io.Serializable;
import java.util.List;

public class PhomeInfoModle implements Serializable{


    /**
     * Code : 200
     * Messages :
     */

    private DataBean data;
    /**
     * Code and Messages sit beside data, so the status can be read even when data is null; data
     * stays null until setData is called.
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
     * Either part can be null until set, and adv_list can be empty, so check both before use.
     */
    public static class DataBean implements Serializable{

        private MainInfoBean main_info;
        private List<AdvListBean> adv_list;

        public MainInfoBean getMain_info() {
            return main_info;
        }

        public void setMain_info(MainInfoBean main_info) {
            this.main_info = main_info;
        }

        public List<AdvListBean> getAdv_list() {
            return adv_list;
        }

        public void setAdv_list(List<AdvListBean> adv_list) {
            this.adv_list = adv_list;
        }

        /**
         * Every field is a String, including counts and dates, so callers parse them themselves;
         * for example degree "40" gives 40 through Integer.parseInt, while a null value makes
         * parseInt throw NumberFormatException.
         */
        public static class MainInfoBean implements Serializable{
            /**
             * user_icon : user_unnamed.png
             * degree : 40
             * p_lv : C级
             * ser_stime : 2017-01-01
             * ser_etime : 2017-06-02
             * my_fav : 1
             * applys : 2
             * exams : 1
             * job_state : 3
             * pos : 4
             * newFeedback : 0
             * vip_enter
             * vippop 是否弹充值窗
             */

            private String user_icon;
            /**
             * true_name is not in the class comment above but is read and written like the other
             * fields.
             */
            private String true_name;
            private String degree;
            private String p_lv;
            private String ser_stime;
            private String ser_etime;
            private String my_fav;
            private String applys;
            private String exams;
            /**
             * job_state is a String, so compare it with equals, e.g. "3".equals(getJob_state()),
             * which returns false rather than throwing when the field is null.
             */
            private String job_state;
            private String pos;
            private String newFeedback;

            private String vip_enter;
            /**
             * The same String rule applies to this flag: compare its text with equals, literal
             * first, so a null field gives false.
             */
            private String vippop;

            public String getVip_enter() {
                return vip_enter;
            }

            public void setVip_enter(String vip_enter) {
                this.vip_enter = vip_enter;
            }

            public String getVippop() {
                return vippop;
            }

            public void setVippop(String vippop) {
                this.vippop = vippop;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public void setUser_icon(String user_icon) {
                this.user_icon = user_icon;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getP_lv() {
                return p_lv;
            }

            public void setP_lv(String p_lv) {
                this.p_lv = p_lv;
            }

            public String getSer_stime() {
                return ser_stime;
            }

            public void setSer_stime(String ser_stime) {
                this.ser_stime = ser_stime;
            }

            public String getSer_etime() {
                return ser_etime;
            }

            public void setSer_etime(String ser_etime) {
                this.ser_etime = ser_etime;
            }

            public String getMy_fav() {
                return my_fav;
            }

            public void setMy_fav(String my_fav) {
                this.my_fav = my_fav;
            }

            public String getApplys() {
                return applys;
            }

            public void setApplys(String applys) {
                this.applys = applys;
            }

            public String getExams() {
                return exams;
            }

            public void setExams(String exams) {
                this.exams = exams;
            }

            public String getJob_state() {
                return job_state;
            }

            public void setJob_state(String job_state) {
                this.job_state = job_state;
            }

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }

            public String getNewFeedback() {
                return newFeedback;
            }

            public void setNewFeedback(String newFeedback) {
                this.newFeedback = newFeedback;
            }
        }

        /**
         * One entry of adv_list; the list keeps entries in the order they were set, and an entry's
         * Img or Link stays null until its setter is called.
         */
        public static class AdvListBean implements Serializable{

            private String Img;
            private String Link;

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public String getLink() {
                return Link;
            }

            public void setLink(String Link) {
                this.Link = Link;
            }
        }
    }
}
