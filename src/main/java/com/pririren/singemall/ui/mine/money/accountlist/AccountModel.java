/*
 * Holds one withdrawal account as a string id, an int bank_type and two string fields, with plain
 * accessors and no checks.
 */
package com.pririren.singemall.ui.mine.money.accountlist;

/** A withdrawal account; bank_type 1 is Alipay, otherwise WeChat. */
public class AccountModel {
    private String id;
    /**
     * As a primitive int, bank_type is 0 until set, and 0 falls into the non-1 branch of the rule
     * above.
     */
    private int bank_type;
    private String bank_num;
    private String cardholder;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getBank_type() { return bank_type; }
    public void setBank_type(int bank_type) { this.bank_type = bank_type; }
    public String getBank_num() { return bank_num; }
    public void setBank_num(String bank_num) { this.bank_num = bank_num; }
    public String getCardholder() { return cardholder; }
    public void setCardholder(String cardholder) { this.cardholder = cardholder; }
}
