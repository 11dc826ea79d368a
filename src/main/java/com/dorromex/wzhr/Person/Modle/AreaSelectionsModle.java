package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * The work areas to pick from (AreaAdapter, "工作地区筛选"): data holds the areas as children.
 */
public class AreaSelectionsModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String aname;
            /**
             * Picked on screen; not part of the reply.
             */
            private boolean select;

            public String getAname() {
                return aname;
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
