/*
 * Describes live recruitment streams nested one level down: the reply's data object holds the
 * streams list. Each stream carries an img value, a start date, start and end times, counts of
 * companies and jobs, and a link, all as strings.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the live recruitment streams (LiveAdapter shows data.streams).
 */
public class StreamsDisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StreamsBean> streams;

        public List<StreamsBean> getStreams() {
            return streams;
        }

        public static class StreamsBean {

            private String img;
            private String startdate;
            private String starttime;
            private String endtime;
            /**
             * Counts arrive as text; parse them before comparing or summing, since string order
             * differs from numeric order ("10" sorts before "9").
             */
            private String cmpscount;
            private String jobscount;
            private String link;

            public String getImg() {
                return img;
            }

            public String getStartdate() {
                return startdate;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getCmpscount() {
                return cmpscount;
            }

            public String getJobscount() {
                return jobscount;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
