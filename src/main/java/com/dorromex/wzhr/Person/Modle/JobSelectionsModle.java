/*
 * Models a three-level tree of job categories: each DataBean has a name, a select flag and a list
 * of ChildrenBeanX, each ChildrenBeanX has the same with a list of ChildrenBean leaves. Names and
 * lists are read-only; only the flags can be set.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The job categories to pick from, three levels deep (JobTypeAdapter, JobChildrenAdapter,
 * JobChllderenContentAdapter). The select flags are set on screen; they are not in the reply.
 */
public class JobSelectionsModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jname;
        /**
         * Each level's flag is its own field and false until set. Setting a parent touches none of
         * its children, so selecting a top level leaves all its leaves false unless a caller walks
         * the lists.
         */
        private boolean select;
        private List<ChildrenBeanX> children;

        public String getJname() {
            return jname;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {

            private String jname;
            private boolean select;
            private List<ChildrenBean> children;

            public String getJname() {
                return jname;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * Leaf level: a name and a flag, with no children list.
             */
            public static class ChildrenBean {

                private String jname;
                private boolean select;

                public String getJname() {
                    return jname;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
