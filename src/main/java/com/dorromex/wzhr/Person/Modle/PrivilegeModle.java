package com.dorromex.wzhr.Person.Modle;

/**
 * One row of the VIP price table: an icon resource, a title and a price text. Built only
 * through the constructor.
 */
public class PrivilegeModle {

    private int icon;
    private String title;
    private String price;

    public PrivilegeModle(int icon, String title, String price) {
        this.icon = icon;
        this.title = title;
        this.price = price;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
