/*
 * Holds one earnings-center snapshot as plain get and set pairs: a user's name, balance and rank,
 * counts and totals for several groups of members, a title and explanation text, and five lists of
 * detail rows, each typed by a model from a sub-package. No method does more than read or write
 * its own field, so any checks or arithmetic on these values happen in the code that uses them.
 * The class is package-private, so only code in this package can use it.
 */
package com.pririren.singemall.ui.micro_earn_center;

import com.pririren.singemall.ui.micro_earn_center.allnetvipearn.AllNetEarnModel;
import com.pririren.singemall.ui.micro_earn_center.areavipearn.AeraVipEarnModel;
import com.pririren.singemall.ui.micro_earn_center.inoutdetaillist.InOutDetailModel;
import com.pririren.singemall.ui.micro_earn_center.secondvipearn.SecondEarnModel;
import com.pririren.singemall.ui.micro_earn_center.thirdvipearn.ThirdEarnModel;

import java.util.List;

class EarnInfoModel {

    private String explain;
    /**
     * An int, unlike the text counts, so it reads 0 rather than null until a setter changes it.
     */
    private int manager = 0;
    private String task_id;
    private String nickname;
    /**
     * Money amounts and counts are kept as text, and these start as "0" so a getter returns "0"
     * rather than null when nothing was set; fields with no initializer, such as rank_id and
     * title, start null.
     */
    private String user_money = "0";
    private String address_user_count = "0";
    private String address_user_money = "0";
    private String rank_id;
    private String first_user = "0";
    private String two_user = "0";
    private String day_sum = "0";
    private String month_sum = "0";
    private String count_sum = "0";
    private String title;
    /**
     * The five lists start null, and each getter returns the very list its setter stored, so a
     * caller that changes a returned list changes this model's data.
     */
    private List<InOutDetailModel> money_log;
    private List<SecondEarnModel> first_user_list;
    private List<ThirdEarnModel> two_user_list;
    private List<AllNetEarnModel> all_user_list;
    private List<AeraVipEarnModel> address_user_list;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_money() {
        return user_money;
    }

    /**
     * Setters store their argument without checks, so passing null replaces a "0" default with
     * null.
     */
    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public String getAddress_user_count() {
        return address_user_count;
    }

    public void setAddress_user_count(String address_user_count) {
        this.address_user_count = address_user_count;
    }

    public String getAddress_user_money() {
        return address_user_money;
    }

    public void setAddress_user_money(String address_user_money) {
        this.address_user_money = address_user_money;
    }

    public String getFirst_user() {
        return first_user;
    }

    public void setFirst_user(String first_user) {
        this.first_user = first_user;
    }

    public String getTwo_user() {
        return two_user;
    }

    public void setTwo_user(String two_user) {
        this.two_user = two_user;
    }

    public String getDay_sum() {
        return day_sum;
    }

    public void setDay_sum(String day_sum) {
        this.day_sum = day_sum;
    }

    public String getMonth_sum() {
        return month_sum;
    }

    public void setMonth_sum(String month_sum) {
        this.month_sum = month_sum;
    }

    public String getCount_sum() {
        return count_sum;
    }

    public void setCount_sum(String count_sum) {
        this.count_sum = count_sum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<InOutDetailModel> getMoney_log() {
        return money_log;
    }

    public void setMoney_log(List<InOutDetailModel> money_log) {
        this.money_log = money_log;
    }

    public List<SecondEarnModel> getFirst_user_list() {
        return first_user_list;
    }

    public void setFirst_user_list(List<SecondEarnModel> first_user_list) {
        this.first_user_list = first_user_list;
    }

    public List<ThirdEarnModel> getTwo_user_list() {
        return two_user_list;
    }

    public void setTwo_user_list(List<ThirdEarnModel> two_user_list) {
        this.two_user_list = two_user_list;
    }

    public List<AllNetEarnModel> getAll_user_list() {
        return all_user_list;
    }

    public void setAll_user_list(List<AllNetEarnModel> all_user_list) {
        this.all_user_list = all_user_list;
    }

    public List<AeraVipEarnModel> getAddress_user_list() {
        return address_user_list;
    }

    public void setAddress_user_list(List<AeraVipEarnModel> address_user_list) {
        this.address_user_list = address_user_list;
    }

    /**
     * Read as an int, so callers compare it as a number, not as text like the other counts.
     */
    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }
}
