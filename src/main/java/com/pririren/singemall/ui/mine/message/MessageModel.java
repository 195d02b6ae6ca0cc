/*
 * Holds one message's title, content and add_time as plain strings. add_time is kept as received
 * and is not parsed into a date here.
 */
package com.pririren.singemall.ui.mine.message;

/** A message to the user. */
public class MessageModel {
    private String title;
    private String content;
    private String add_time;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
}
