/*
 * Gson model of one blacklist entry's detail reply, holding tname, gender_code, mobile, sfz and
 * remark as strings. There are only getters, so the values stay as parsed; Code and Messages have
 * no accessors.
 */
package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpOthers/NewCmpBlacklistDetail: one blacklist entry; gender_code is "1" for a man.
 */
public class BlackListDetailModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tname;
        /**
         * Kept as a string code, unlike the display text in BlackListModle's gender.
         */
        private String gender_code;
        private String mobile;
        private String sfz;
        private String remark;

        public String getTname() {
            return tname;
        }

        public String getGender_code() {
            return gender_code;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSfz() {
            return sfz;
        }

        public String getRemark() {
            return remark;
        }
    }
}
