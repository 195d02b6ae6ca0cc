/*
 * One list entry parsed by fastjson. All scalars are Strings, so click_count and addtime need
 * parsing before sorting or arithmetic.
 */
package com.pririren.singemall.ui.home.learnearn;

import java.util.List;

/** An article in a category list. */
public class ArticleListBean {
    private String article_id;
    private String title;
    private String click_count;
    private String addtime;
    /**
     * Null when the key is absent and possibly empty, so check both before reading the first
     * thumbnail.
     */
    private List<String> thumb_img;

    public String getArticle_id() { return article_id; }
    public void setArticle_id(String article_id) { this.article_id = article_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getClick_count() { return click_count; }
    public void setClick_count(String click_count) { this.click_count = click_count; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public List<String> getThumb_img() { return thumb_img; }
    public void setThumb_img(List<String> thumb_img) { this.thumb_img = thumb_img; }
}
