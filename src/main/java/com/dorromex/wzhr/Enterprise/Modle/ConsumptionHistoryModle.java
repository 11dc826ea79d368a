/*
 * Holds the reply that lists point spending: a status code and message, then one record each with
 * service name, total, description and finish text, all Strings as received.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Points the company spent (IntegralConsumeRecordAdapter).
 */
public class ConsumptionHistoryModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String servicename;
        /**
         * total is a String, so any sum or comparison needs it parsed first.
         */
        private String total;
        private String des;
        private String finish;

        public String getServicename() {
            return servicename;
        }

        public String getTotal() {
            return total;
        }

        public String getDes() {
            return des;
        }

        public String getFinish() {
            return finish;
        }
    }
}
