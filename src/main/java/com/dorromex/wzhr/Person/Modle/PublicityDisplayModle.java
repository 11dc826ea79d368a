package com.dorromex.wzhr.Person.Modle;

/**
 * Reply of /api/PerImportant/CVpublicityDisplay: who may see the resume.
 */
public class PublicityDisplayModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "1" = everyone, "2" = VIP companies, "3" = only companies I applied to.
         */
        private String publicity;

        public String getPublicity() {
            return publicity;
        }
    }
}
