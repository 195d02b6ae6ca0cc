/*
 * Holds one money-log row as three strings with plain getters and setters and no checks. The
 * amount is kept as received, and an unset field reads as null.
 */
package com.pririren.singemall.ui.micro_earn_center.inoutdetaillist;

/** A money log row. */
public class InOutDetailModel {
    private String change_desc;
    private String mobile;
    private String user_money;

    public String getChange_desc() { return change_desc; }
    public void setChange_desc(String change_desc) { this.change_desc = change_desc; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getUser_money() { return user_money; }
    public void setUser_money(String user_money) { this.user_money = user_money; }
}
