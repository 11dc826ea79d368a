package com.dorromex.wzhr.Person.Modle;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the person sign-in calls (PerBasic/*, ThirdUsing/AppLoginByMobile,
 * PerImportant/SynchronousCV). It travels as the "data" extra to ResumeSyncActivity, so it and
 * every nested bean are Serializable.
 */
public class AccountModle implements Serializable {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String accesstoken;
        /**
         * 1 when the account already has a basic resume.
         */
        private int havebasic;
        /**
         * Other accounts holding the same resume; may be null.
         */
        private SameCvsBean same_cvs;

        public String getAccesstoken() {
            return accesstoken;
        }

        public int getHavebasic() {
            return havebasic;
        }

        public SameCvsBean getSame_cvs() {
            return same_cvs;
        }

        public static class SameCvsBean implements Serializable {

            private int same_count;
            private String same_tips;
            private List<ListBean> list;

            public int getSame_count() {
                return same_count;
            }

            public String getSame_tips() {
                return same_tips;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                private String pid;
                private String icon;
                private String uname;
                private String latest;
                private String degree;

                public String getPid() {
                    return pid;
                }

                public String getIcon() {
                    return icon;
                }

                public String getUname() {
                    return uname;
                }

                public String getLatest() {
                    return latest;
                }

                public String getDegree() {
                    return degree;
                }
            }
        }
    }
}
