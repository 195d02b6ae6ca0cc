/*
 * Models one comment page: two total counts and a list of ListBean rows.
 * GoodsDetailBean.CommentListBean extends it, so the goods page summary has the same shape, and
 * any field added here shows up there too.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment;

import java.util.List;

/** A page of goods comments with the totals. */
public class CommentBean {
    /**
     * Both totals are Strings. Parse them before comparing or computing a share such as best_count
     * over all_count.
     */
    private String all_count;
    private String best_count;
    /**
     * Null when the key is absent, so loops over it need a null check.
     */
    private List<ListBean> list;

    public String getAll_count() { return all_count; }
    public void setAll_count(String all_count) { this.all_count = all_count; }
    public String getBest_count() { return best_count; }
    public void setBest_count(String best_count) { this.best_count = best_count; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * One comment row. Every scalar is a String, so is_zan is compared as text, and zan_count and
     * reply_count need parsing before any change of count.
     */
    public static class ListBean {
        private String comment_id;
        private String is_zan;
        private String zan_count;
        private String head_pic;
        private String nickname;
        private String days;
        private String reply_count;
        private String content;
        /**
         * Image URLs of the comment; null when none are sent.
         */
        private List<String> images;

        public String getComment_id() { return comment_id; }
        public void setComment_id(String comment_id) { this.comment_id = comment_id; }
        public String getIs_zan() { return is_zan; }
        public void setIs_zan(String is_zan) { this.is_zan = is_zan; }
        public String getZan_count() { return zan_count; }
        public void setZan_count(String zan_count) { this.zan_count = zan_count; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getDays() { return days; }
        public void setDays(String days) { this.days = days; }
        public String getReply_count() { return reply_count; }
        public void setReply_count(String reply_count) { this.reply_count = reply_count; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public List<String> getImages() { return images; }
        public void setImages(List<String> images) { this.images = images; }
    }
}
