/*
 * Holds one brought-in member's nickname, money fields and register_time as strings with plain
 * accessors. Values are kept as received, so any sum has to parse them, for example with
 * Arith.add.
 */
package com.pririren.singemall.ui.mine.vip.myvip;

/** A member the user brought in. */
public class MyVipModel {
    private String nickname;
    private String recharge_money;
    private String user_money;
    private String register_time;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRecharge_money() { return recharge_money; }
    public void setRecharge_money(String recharge_money) { this.recharge_money = recharge_money; }
    public String getUser_money() { return user_money; }
    public void setUser_money(String user_money) { this.user_money = user_money; }
    public String getRegister_time() { return register_time; }
    public void setRegister_time(String register_time) { this.register_time = register_time; }
}
