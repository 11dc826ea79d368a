package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the props list, shown by the three Prop adapters.
 */
public class MyItemsListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 = resume refresh, 1 = character test.
         */
        private int itemclass;
        /**
         * 0 = a free prop (drawn in another colour).
         */
        private int free;
        private String itemname;
        private String itemcode;
        private String startime;
        private String endtime;
        /**
         * Test progress; the report is ready at 100.
         */
        private int complete;
        /**
         * The refresh settings of a resume refresh prop.
         */
        private SettingBean setting;

        public int getItemclass() {
            return itemclass;
        }

        public int getFree() {
            return free;
        }

        public String getItemname() {
            return itemname;
        }

        public String getItemcode() {
            return itemcode;
        }

        public String getStartime() {
            return startime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getComplete() {
            return complete;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public static class SettingBean {

            private String rangestart;
            private String rangeend;
            /**
             * The hours of the day (0-23) at which the resume is refreshed.
             */
            private List<Integer> hours;

            public String getRangestart() {
                return rangestart;
            }

            public String getRangeend() {
                return rangeend;
            }

            public List<Integer> getHours() {
                return hours;
            }
        }
    }
}
