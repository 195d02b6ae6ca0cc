/*
 * Holds one comment row with plain accessors and no checks, all as strings. It has the commenter's
 * nickname and head_pic, the comment text and add_time, the goods it belongs to, and zan_count and
 * reply_count.
 */
package com.pririren.singemall.ui.mine.mycomment;

/** One of the user's comments with its goods. */
public class MyCommentModel {
    private String nickname;
    /**
     * head_pic and goods_img are image strings that suit ImageLoader, which treats an http(s)
     * value as a URL and anything else as a local file path.
     */
    private String head_pic;
    private String add_time;
    private String content;
    private String goods_name;
    private String goods_img;
    /**
     * price, zan_count and reply_count are kept as strings, as received; any arithmetic on them
     * has to parse them first, for example with Arith for price.
     */
    private String price;
    private String zan_count;
    private String reply_count;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getZan_count() { return zan_count; }
    public void setZan_count(String zan_count) { this.zan_count = zan_count; }
    public String getReply_count() { return reply_count; }
    public void setReply_count(String reply_count) { this.reply_count = reply_count; }
}
