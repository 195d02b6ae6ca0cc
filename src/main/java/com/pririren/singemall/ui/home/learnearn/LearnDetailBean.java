/*
 * Four Strings parsed from keys of the same names, each null when its key is missing. add_time is
 * kept as sent, so formatting or sorting by it needs parsing first.
 */
package com.pririren.singemall.ui.home.learnearn;

/** A comment under an article. */
public class LearnDetailBean {
    private String nickname;
    private String head_pic;
    private String add_time;
    private String content;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
