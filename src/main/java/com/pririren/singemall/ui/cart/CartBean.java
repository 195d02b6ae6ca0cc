/*
 * Holds one cart row as fastjson fills it. Keys come from the getter names, so getCart_id maps to
 * cart_id, and renaming a getter changes the key that is read.
 */
package com.pririren.singemall.ui.cart;

/** A cart line; ischecked is the client-side selection. */
public class CartBean {
    private String cart_id;
    private String goods_id;
    private String goods_img;
    private String goods_name;
    /**
     * price stays a String as sent and needs parsing before arithmetic. number is already an int
     * and becomes 0 when its key is missing.
     */
    private String price;
    private int number;
    private boolean ischecked;

    public String getCart_id() { return cart_id; }
    public void setCart_id(String cart_id) { this.cart_id = cart_id; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public boolean isIschecked() { return ischecked; }
    public void setIschecked(boolean ischecked) { this.ischecked = ischecked; }
}
