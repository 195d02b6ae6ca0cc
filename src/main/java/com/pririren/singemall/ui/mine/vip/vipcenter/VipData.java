/*
 * Holds the member summary converted from the response: user id, rank number, avatar path and
 * three money amounts kept as strings. The activity maps rank_id 1 to 4 to labels and puts money
 * into the upgrade hint.
 */
package com.pririren.singemall.ui.mine.vip.vipcenter;

class VipData {

    private String user_id;
    /**
     * Stays 0 if never set, which matches no case in the activity's rank switch.
     */
    private int rank_id;
    private String head_pic;
    /**
     * Amounts default to "0", so an instance whose amounts are never set shows 0 rather than null.
     */
    private String month_money="0";
    private String all_money="0";
    private String money="0";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getRank_id() {
        return rank_id;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getMonth_money() {
        return month_money;
    }

    public void setMonth_money(String month_money) {
        this.month_money = month_money;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
