/*
 * Holds one line of text for the withdrawal news as a single string with plain accessors.
 */
package com.pririren.singemall.ui.mine.mysign;

/** A line of the rolling withdrawal news. */
public class UserWithdrawLog {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
