/*
 * Holds one task's detail together with its submissions. The task carries text fields, a
 * surplus_count string, the ints number and finish_count, and a list of UserTaskBean rows. Each
 * UserTaskBean holds one submitter's ids, nickname, head_pic, rank_id, add_time, title, content,
 * an image list and an int status. Nothing here parses or checks values, so unset fields read as
 * null, 0 or an absent list.
 */
package com.pririren.singemall.ui.mine.mytask.taskinfo;

import java.util.List;

/** A task with its submissions. */
public class TaskInfoModel {
    private String title;
    private String price_explain;
    private String intro;
    private String explain;
    /**
     * surplus_count is a string, while number and finish_count are ints. Working out what is left,
     * as in 10 - 3 = 7, therefore needs only int maths, and nothing here checks that result
     * against surplus_count.
     */
    private String surplus_count;
    private int number;
    private int finish_count;
    /**
     * user_task stays null until set, and the getter returns the stored list itself, so callers
     * need a null check before iterating.
     */
    private List<UserTaskBean> user_task;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice_explain() { return price_explain; }
    public void setPrice_explain(String price_explain) { this.price_explain = price_explain; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public String getSurplus_count() { return surplus_count; }
    public void setSurplus_count(String surplus_count) { this.surplus_count = surplus_count; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getFinish_count() { return finish_count; }
    public void setFinish_count(int finish_count) { this.finish_count = finish_count; }
    public List<UserTaskBean> getUser_task() { return user_task; }
    public void setUser_task(List<UserTaskBean> user_task) { this.user_task = user_task; }

    /** A submission; status 0 in review, 1 passed, 2 rejected. */
    public static class UserTaskBean {
        private String id;
        private String user_id;
        private String nickname;
        private String head_pic;
        private String rank_id;
        private String add_time;
        private String title;
        private String content;
        /**
         * images holds the image strings of one submission and is null when none were set.
         */
        private List<String> images;
        /**
         * status reads 0 until set, which is the in-review value named above.
         */
        private int status;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getRank_id() { return rank_id; }
        public void setRank_id(String rank_id) { this.rank_id = rank_id; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public List<String> getImages() { return images; }
        public void setImages(List<String> images) { this.images = images; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
