package com.dorromex.wzhr.Utils;

/**
 * Flags one screen leaves for another.
 */
public class UrlHelp {
    /** Which side (person or company) started the WeChat login. */
    private static boolean isPerson;
    /** A new blacklist / whitelist entry was submitted, the list should reload. */
    private static boolean isUpBlackList;
    private static boolean isUpWhiteList;
    /** The message tab was opened from the company home ("意向沟通"). */
    private static boolean isHome;
    private static String companyName;

    public static boolean isPerson() {
        return isPerson;
    }

    public static void setIsPerson(boolean isPerson) {
        UrlHelp.isPerson = isPerson;
    }

    public static boolean isUpBlackList() {
        return isUpBlackList;
    }

    public static void setIsUpBlackList(boolean isUpBlackList) {
        UrlHelp.isUpBlackList = isUpBlackList;
    }

    public static boolean isUpWhiteList() {
        return isUpWhiteList;
    }

    public static void setIsUpWhiteList(boolean isUpWhiteList) {
        UrlHelp.isUpWhiteList = isUpWhiteList;
    }

    public static boolean isHome() {
        return isHome;
    }

    public static void setIsHome(boolean isHome) {
        UrlHelp.isHome = isHome;
    }

    public static String getCompanyName() {
        return companyName;
    }

    public static void setCompanyName(String companyName) {
        UrlHelp.companyName = companyName;
    }
}
