/*
 * Holds a work-experience reply as a list of entries, each with a company name, begin and end
 * times, a description and a position object. The position reuses the nested PosBean type of
 * MyResumeEditDisplayModle, so changing that type's fields also changes what this class carries.
 */
package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerOthers/WorkEXPlist: the work entry asked for by its wid.
 */
public class WorkExpListModle {

    private int Code;
    private String Messages;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String companyname;
        private String begintime;
        private String endtime;
        private String des;
        private MyResumeEditDisplayModle.DataBean.WorkExpListBean.PosBean pos;

        public String getCompanyname() {
            return companyname;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getDes() {
            return des;
        }

        public MyResumeEditDisplayModle.DataBean.WorkExpListBean.PosBean getPos() {
            return pos;
        }
    }
}
