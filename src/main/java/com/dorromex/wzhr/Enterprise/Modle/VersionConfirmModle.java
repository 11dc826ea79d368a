package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of BasicUsing/VersionConfirm: the newest version, whether it must be installed and
 * where to download it.
 */
public class VersionConfirmModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int version;
        private int isnecessary;
        private String downloadurl;

        public int getVersion() {
            return version;
        }

        public int getIsnecessary() {
            return isnecessary;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
