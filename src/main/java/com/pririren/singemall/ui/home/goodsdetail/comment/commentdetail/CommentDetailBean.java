/*
 * Models one comment screen: the comment's own text, author and images, the goods it was left on,
 * and a list of ReplyListBean replies. Fields are filled by fastjson through the getter names, so
 * getReply_list reads the key reply_list.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail;

import java.util.List;

/** One comment with its goods and a page of replies. */
public class CommentDetailBean {
    private String content;
    private String days;
    private String nickname;
    private String head_pic;
    /**
     * Goods fields sit flat on the comment, not in a nested object, so they parse straight from
     * top-level keys.
     */
    private String goods_img;
    private String goods_name;
    private String price;
    /**
     * A String count; nothing here ties it to the size of reply_list.
     */
    private String reply_count;
    /**
     * Image URLs of the comment itself; replies carry no images.
     */
    private List<String> images;
    /**
     * Null when the key is absent.
     */
    private List<ReplyListBean> reply_list;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDays() { return days; }
    public void setDays(String days) { this.days = days; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getReply_count() { return reply_count; }
    public void setReply_count(String reply_count) { this.reply_count = reply_count; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public List<ReplyListBean> getReply_list() { return reply_list; }
    public void setReply_list(List<ReplyListBean> reply_list) { this.reply_list = reply_list; }

    /**
     * One reply. rank_id and add_time stay Strings as sent, and each field is null when its key is
     * missing.
     */
    public static class ReplyListBean {
        private String head_pic;
        private String nickname;
        private String rank_id;
        private String add_time;
        private String content;

        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getRank_id() { return rank_id; }
        public void setRank_id(String rank_id) { this.rank_id = rank_id; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
