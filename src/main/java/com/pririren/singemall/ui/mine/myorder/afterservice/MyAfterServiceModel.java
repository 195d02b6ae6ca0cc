/*
 * Holds one return-request row with plain accessors: string ids, the goods name and image, number
 * and price, plus an int refund_state.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice;

/** A return request; refund_state 1 to 3. */
public class MyAfterServiceModel {
    private String refund_id;
    /**
     * refund_state is a primitive int, so it reads 0 until set, which is outside the 1 to 3 range
     * named above.
     */
    private int refund_state;
    private String order_sn;
    private String goods_name;
    private String goods_img;
    /**
     * number and price are strings, so a line total needs parsing; Arith.mul(price, number, 2)
     * gives "45.50" for "22.75" and "2".
     */
    private String number;
    private String price;

    public String getRefund_id() { return refund_id; }
    public void setRefund_id(String refund_id) { this.refund_id = refund_id; }
    public int getRefund_state() { return refund_state; }
    public void setRefund_state(int refund_state) { this.refund_state = refund_state; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
