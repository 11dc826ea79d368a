/*
 * Holds a path string, an ispic flag and three optional strings, videoCover, houseImageJson and
 * houseVideo. They are filled by whichever of five constructors fits the values at hand, or later
 * through setters. The constructors differ only by arity, and every String a constructor leaves
 * unassigned stays null.
 */
package com.dorromex.wzhr.Modle;

import java.io.Serializable;

public class PicOrVedioList implements Serializable{
    /**
     * Package-private, like the other fields, so classes in com.dorromex.wzhr.Modle can read and
     * change them without going through the accessors.
     */
    String path;
    /**
     * The explicit false matches the default. It matters only for the no-argument constructor,
     * since every other constructor overwrites it.
     */
    boolean ispic=false;
    String videoCover;
    String houseImageJson;

    public String getHouseImageJson() {
        return houseImageJson;
    }

    public void setHouseImageJson(String houseImageJson) {
        this.houseImageJson = houseImageJson;
    }

    public String getHouseVideo() {
        return houseVideo;
    }

    public void setHouseVideo(String houseVideo) {
        this.houseVideo = houseVideo;
    }

    String houseVideo;

    public PicOrVedioList(String path,boolean ispic){
        this.path=path;
        this.ispic=ispic;
    }
    /**
     * With three arguments, the third String goes to houseImageJson, not videoCover. To set
     * videoCover, use the four- or five-argument form or setVideoCover.
     */
    public PicOrVedioList(String path,boolean ispic,String houseImageJson){
        this.path=path;
        this.ispic=ispic;
        this.houseImageJson = houseImageJson;
    }
    /**
     * Sets videoCover and houseVideo but leaves houseImageJson null.
     */
    public PicOrVedioList(String path,boolean ispic,String videoCover,String houseVideo){
        this.path=path;
        this.ispic=ispic;
        this.videoCover=videoCover;
        this.houseVideo=houseVideo;
    }
    public PicOrVedioList(String path,boolean ispic,String videoCover,String houseImageJson,String houseVideo){
        this.path=path;
        this.ispic=ispic;
        this.videoCover=videoCover;
        this.houseImageJson=houseImageJson;
        this.houseVideo=houseVideo;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public PicOrVedioList(){

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isIspic() {
        return ispic;
    }

    public void setIspic(boolean ispic) {
        this.ispic = ispic;
    }
}
