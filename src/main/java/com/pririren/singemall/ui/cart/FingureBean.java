/*
 * Carries the selection totals as two Strings, so a caller must parse them before any sum or
 * comparison.
 */
package com.pririren.singemall.ui.cart;

/** Total price and count of the selected cart lines. */
public class FingureBean {
    private String price;
    private String number;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
