/*
 * Holds one member row as five string fields behind plain getters and setters, with no parsing or
 * checks, so an unset field reads as null. AeraVipEarnModel extends this class without adding
 * fields, so adding or renaming a field here also changes every area-list row.
 */
package com.pririren.singemall.ui.micro_earn_center.secondvipearn;

/** A first-level member and what they brought in. */
public class SecondEarnModel {
    private String nickname;
    private String county;
    private String first_user;
    private String month_sum;
    private String contribute_money;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getFirst_user() { return first_user; }
    public void setFirst_user(String first_user) { this.first_user = first_user; }
    public String getMonth_sum() { return month_sum; }
    public void setMonth_sum(String month_sum) { this.month_sum = month_sum; }
    public String getContribute_money() { return contribute_money; }
    public void setContribute_money(String contribute_money) { this.contribute_money = contribute_money; }
}
