package com.dorromex.wzhr.Person.Modle;

/**
 * One banner entry for ImgBannerAdapter, built by the code from a reply's adv_list.
 */
public class BannerModle {

    private String img;
    private String link;

    public BannerModle(String img, String link) {
        this.img = img;
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
