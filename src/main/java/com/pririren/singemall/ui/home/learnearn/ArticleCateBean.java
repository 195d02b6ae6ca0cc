/*
 * Holds one article category as two strings, an id and a display name, which the category screen
 * turns into one tab and one page each.
 */
package com.pririren.singemall.ui.home.learnearn;

public class ArticleCateBean {
    
    private String article_cat_id;
    private String cat_name;
    
    public String getArticle_cat_id() {
        return article_cat_id;
    }
    
    public void setArticle_cat_id(String article_cat_id) {
        this.article_cat_id = article_cat_id;
    }
    
    public String getCat_name() {
        return cat_name;
    }
    
    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
