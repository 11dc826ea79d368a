/*
 * Holds the monthly report reply as one object. It has four text parts p1 to p4, an int score and
 * a content text. It also has three integer series for the chart and a list of hot jobs, each a
 * job name and an int count.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Reply of CmpImportant/ServiceReport: the month's texts, rating, chart points and hot jobs.
 * linechartX, month_jhit and month_cv are read at the same positions.
 */
public class ServiceReportModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String p1;
        private String p2;
        private String p3;
        private String p4;
        private int score;
        private String content;
        /**
         * The three series are read by the same index, so chart point i takes linechartX[i],
         * month_jhit[i] and month_cv[i]. For example, index 2 pairs the third value of each list.
         * If one list is shorter, reading past its end throws IndexOutOfBoundsException.
         */
        private List<Integer> linechartX;
        private List<Integer> month_jhit;
        private List<Integer> month_cv;
        private List<HotJobsDataBean> hotJobsData;

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }

        public String getP3() {
            return p3;
        }

        public String getP4() {
            return p4;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public List<Integer> getLinechartX() {
            return linechartX;
        }

        public List<Integer> getMonth_jhit() {
            return month_jhit;
        }

        public List<Integer> getMonth_cv() {
            return month_cv;
        }

        public List<HotJobsDataBean> getHotJobsData() {
            return hotJobsData;
        }

        public static class HotJobsDataBean {

            private String jobname;
            private int jhist;

            public String getJobname() {
                return jobname;
            }

            public int getJhist() {
                return jhist;
            }
        }
    }
}
