/*
 * Carries a title and a list of thumbnail URLs. The list is null when thumb_img is absent and may
 * be empty.
 */
package com.pririren.singemall.ui.home;

import java.util.List;

/** A recommended article in the home ticker. */
public class RecommendArticleBean {
    private String title;
    private List<String> thumb_img;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<String> getThumb_img() { return thumb_img; }
    public void setThumb_img(List<String> thumb_img) { this.thumb_img = thumb_img; }
}
