/*
 * Gson model of the blacklist reply, with one DataBean per row. The three setters let MyBlackList
 * patch a row in place after it is edited. id has only a getter, because it is what MyBlackList
 * sends to UpBlackListActivity to identify the entry.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Reply of CmpOthers/NewCmpBlacklist: blacklist entries (BlackListAdapter); gender is "男" or "女".
 */
public class BlackListModle {

    private int Code;
    private String Messages;
    /**
     * Gson leaves this null when the reply has no data key, and callers hand it straight to the
     * adapter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read-only after parsing, so editing a row never changes which entry it refers to.
         */
        private String id;
        private String tname;
        private String gender;
        private String remark;

        public String getId() {
            return id;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
