/*
 * Holds the sign-in status that MySignPresenter reads from the userSignStatus reply. The day flags
 * are kept as JSON array text and are decoded with fastjson again on every call to getSignArray.
 * getLastSignDay builds on that result.
 */
package com.pririren.singemall.ui.mine.mysign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

class SignStatusModel {

    // JSON array text of per-day sign flags
    private String sign;
    private int sing_clip;
    private int day;

    public int[] getSignArray() {
        // Parsing is not cached, so each call, including the one inside getLastSignDay, parses the
        // text again.
        JSONArray ja = JSON.parseArray(sign);
        int[] array = new int[ja.size()];
        for (int i = 0; i < ja.size(); i++) {
            array[i] = ja.getIntValue(i);
        }
        return array;
    }

    // index of the last day flagged 1, or -1 if none
    public int getLastSignDay() {
        int lastDay = -1;
        int[] array = getSignArray();
        // Keeps the last index that holds 1, not the first. For example, flags [1,1,0,1,0] give 3;
        // an empty array or all zeros give -1.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == 1) {
                lastDay = i;
            }
        }
        return lastDay;

    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSing_clip() {
        return sing_clip;
    }

    public void setSing_clip(int sing_clip) {
        this.sing_clip = sing_clip;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
