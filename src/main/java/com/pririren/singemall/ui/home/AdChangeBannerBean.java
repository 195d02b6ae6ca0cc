/*
 * Serializable with only String fields, so the whole object can be put in an Intent extra.
 * IndexAdBean inherits all three fields and the same getter-to-key mapping, so changes here reach
 * both.
 */
package com.pririren.singemall.ui.home;

import java.io.Serializable;

/** A banner ad: image URL in content, opens link_url titled title; passed in an Intent. */
public class AdChangeBannerBean implements Serializable {
    private String content;
    private String title;
    private String link_url;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink_url() { return link_url; }
    public void setLink_url(String link_url) { this.link_url = link_url; }
}
