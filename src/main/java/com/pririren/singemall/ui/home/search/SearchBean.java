/*
 * keyword is the only field, parsed as a String and null when missing.
 */
package com.pririren.singemall.ui.home.search;

/** A search history entry. */
public class SearchBean {
    private String keyword;

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
}
