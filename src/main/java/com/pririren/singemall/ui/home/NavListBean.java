/*
 * One grid cell. img and title are Strings parsed from keys of the same names, and either is null
 * when absent.
 */
package com.pririren.singemall.ui.home;

/** A home navigation grid cell. */
public class NavListBean {
    private String img;
    private String title;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
