/*
 * Models a two-level tree of report reasons: each top-level reason has a name, a tips text and a
 * list of sub-reasons. Only the sub-reasons can change, through their select flag, which the
 * client toggles to record picks; everything else is read as received.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of the company report reasons: each reason (ChatReportAdapter) with its sub-reasons
 * (TwoReasonAdapter).
 */
public class ReportCmpReasonModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String tips;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String name;
            /**
             * Client-side only: whether the user has picked this sub-reason.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only the in-memory flag; nothing in this class sends the choice anywhere.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
