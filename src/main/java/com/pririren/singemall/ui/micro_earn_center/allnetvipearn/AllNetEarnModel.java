/*
 * One member row parsed by fastjson. All four fields are Strings, so month_sum needs parsing
 * before sums or sorting, and first_user is kept as text.
 */
package com.pririren.singemall.ui.micro_earn_center.allnetvipearn;

/** A member in the all-network list. */
public class AllNetEarnModel {
    private String nickname;
    /**
     * Read from the key county through getCounty; renaming the getter changes the key that is
     * read.
     */
    private String county;
    private String first_user;
    private String month_sum;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getFirst_user() { return first_user; }
    public void setFirst_user(String first_user) { this.first_user = first_user; }
    public String getMonth_sum() { return month_sum; }
    public void setMonth_sum(String month_sum) { this.month_sum = month_sum; }
}
