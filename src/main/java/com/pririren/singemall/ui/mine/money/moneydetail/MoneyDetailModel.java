/*
 * Holds one balance change as three strings kept as received, with no parsing. It has the same
 * shape as InOutDetailModel, except that change_time takes the place of mobile.
 */
package com.pririren.singemall.ui.mine.money.moneydetail;

/** A balance change. */
public class MoneyDetailModel {
    private String change_desc;
    private String change_time;
    private String user_money;

    public String getChange_desc() { return change_desc; }
    public void setChange_desc(String change_desc) { this.change_desc = change_desc; }
    public String getChange_time() { return change_time; }
    public void setChange_time(String change_time) { this.change_time = change_time; }
    public String getUser_money() { return user_money; }
    public void setUser_money(String user_money) { this.user_money = user_money; }
}
