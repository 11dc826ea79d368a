/*
 * Holds one row of display values: a title, three boolean flags each paired with a label string, a
 * background colour string, a tip and an int icon. Values come in through one of two constructors
 * and can be changed later with setters; there is no no-arg constructor and the class is not
 * Serializable.
 */
package com.dorromex.wzhr.Person.Modle;

public class ExclusiveModle {


    /**
     * title : 特享项
     * general : 普通
     * general_pic : false
     * test : 考试
     * test_pic : false
     * vip : VIP
     * vip_pic : false
     * bgcolour : #02A7F0
     * tip : 用于全职招聘
     */

    String title;
    /**
     * Fields have package access, so code in this package can read or write them directly,
     * bypassing the accessors.
     */
    boolean general_pic=false;
    String general;
    boolean test_pic=false;
    String test;
    boolean vip_pic=false;
    String vip;
    String bgcolour;
    String tip;
    /**
     * A plain int set by both constructors and read through getIcon.
     */
    int icon;

    /**
     * Sets every field, including the three label strings.
     */
    public ExclusiveModle(String title, boolean general_pic, String general, boolean test_pic, String test, boolean vip_pic, String vip, String bgcolour, String tip,int icon) {
        this.title = title;
        this.general_pic = general_pic;
        this.general = general;
        this.test_pic = test_pic;
        this.test = test;
        this.vip_pic = vip_pic;
        this.vip = vip;
        this.bgcolour = bgcolour;
        this.tip = tip;
        this.icon=icon;
    }
    /**
     * Leaves general, test and vip null, so getGeneral, getTest and getVip return null for an
     * object built this way until their setters are called.
     */
    public ExclusiveModle(String title, boolean general_pic,  boolean test_pic,  boolean vip_pic,  String bgcolour, String tip,int icon) {
        this.title = title;
        this.general_pic = general_pic;
        this.test_pic = test_pic;
        this.vip_pic = vip_pic;
        this.bgcolour = bgcolour;
        this.tip = tip;
        this.icon=icon;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getBgcolour() {
        return bgcolour;
    }

    public void setBgcolour(String bgcolour) {
        this.bgcolour = bgcolour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGeneral_pic() {
        return general_pic;
    }

    public void setGeneral_pic(boolean general_pic) {
        this.general_pic = general_pic;
    }

    public String getGeneral() {
        return general;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public boolean isTest_pic() {
        return test_pic;
    }

    public void setTest_pic(boolean test_pic) {
        this.test_pic = test_pic;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public boolean isVip_pic() {
        return vip_pic;
    }

    public void setVip_pic(boolean vip_pic) {
        this.vip_pic = vip_pic;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
