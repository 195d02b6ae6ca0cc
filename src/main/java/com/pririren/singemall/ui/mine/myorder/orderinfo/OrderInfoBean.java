/*
 * Holds the goods fields of one order line as strings with plain accessors and no checks. They
 * match by name the goods fields of OrderInfoModel, so a bean can be filled by copying those
 * getters across one by one.
 */
package com.pririren.singemall.ui.mine.myorder.orderinfo;

/** The goods row of the order details, built on the client. */
public class OrderInfoBean {
    private String goods_id;
    private String goods_img;
    private String goods_name;
    private String number;
    private String price;

    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
