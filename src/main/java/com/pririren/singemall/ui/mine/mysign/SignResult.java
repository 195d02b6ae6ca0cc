/*
 * Holds the reply to a sign-in or retroactive sign-in. MySignPresenter fills it with
 * getConvert(SignResult.class) and passes it to the view's onSign.
 */
package com.pririren.singemall.ui.mine.mysign;

public class SignResult {

    private String money;
    private int sign_day;
    private String goods_id;
    /**
     * The int fields stay 0 unless something sets them, so a missing value reads as 0, not as
     * null.
     */
    private int retroactive;
    private int sing_clip;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getRetroactive() {
        return retroactive;
    }

    public void setRetroactive(int retroactive) {
        this.retroactive = retroactive;
    }

    public int getSing_clip() {
        return sing_clip;
    }

    public void setSing_clip(int sing_clip) {
        this.sing_clip = sing_clip;
    }
}
