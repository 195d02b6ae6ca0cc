/*
 * Plain bean that fastjson fills from JSON and writes back to JSON by property name, through its
 * getters and setters. That covers both server replies and the copy MyApplication keeps in
 * SharedPreferences. Renaming a field or accessor changes its JSON key, so data cached under the
 * old name would no longer load into it.
 */
package com.pririren.singemall.model;

/** The signed-in user, as the user endpoints return it and as the app caches it. */
public class UserinfoModel {
    private String user_id;
    /**
     * Read by MyApplication.getToken and added to every Net request unless the caller supplies its
     * own.
     */
    private String token;
    private String nickname;
    private String head_pic;
    private String signature;
    private String email;
    private String mobile;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String county;
    private String weixin;
    private String weibo;
    private String parent_no;
    /**
     * Held as text, so any arithmetic on it has to parse the value first.
     */
    private String user_money;
    /**
     * The int fields read 0 when the JSON lacks them, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int rank_id;
    private int verify_state;
    private int pay_password;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getWeixin() { return weixin; }
    public void setWeixin(String weixin) { this.weixin = weixin; }
    public String getWeibo() { return weibo; }
    public void setWeibo(String weibo) { this.weibo = weibo; }
    public String getParent_no() { return parent_no; }
    public void setParent_no(String parent_no) { this.parent_no = parent_no; }
    public String getUser_money() { return user_money; }
    public void setUser_money(String user_money) { this.user_money = user_money; }
    public int getRank_id() { return rank_id; }
    public void setRank_id(int rank_id) { this.rank_id = rank_id; }
    public int getVerify_state() { return verify_state; }
    public void setVerify_state(int verify_state) { this.verify_state = verify_state; }
    public int getPay_password() { return pay_password; }
    public void setPay_password(int pay_password) { this.pay_password = pay_password; }
}
