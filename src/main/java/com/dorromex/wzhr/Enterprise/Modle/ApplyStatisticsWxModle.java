/*
 * Gson model of a reply holding one data object with a per-day list, where each DayhistoryBean
 * pairs a date string with a count. Only getters exist, so callers read the values exactly as
 * parsed; Code and Messages are parsed but have no accessors.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Applications through WeChat by day (WechatRecruitAdapter).
 */
public class ApplyStatisticsWxModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DayhistoryBean> dayhistory;

        public List<DayhistoryBean> getDayhistory() {
            return dayhistory;
        }

        public static class DayhistoryBean {

            /**
             * Kept as the text the server sends; no date parsing happens here.
             */
            private String hdate;
            /**
             * An int, so a missing key parses as 0.
             */
            private int hcount;

            public String getHdate() {
                return hdate;
            }

            public int getHcount() {
                return hcount;
            }
        }
    }
}
