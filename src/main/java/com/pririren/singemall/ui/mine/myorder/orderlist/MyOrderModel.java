/*
 * Holds one page of the order list: string counts for all orders and for four states, plus a list
 * of OrderBean rows. The counts are stored as received and are not worked out from list, so they
 * can differ from list.size(). Neither class parses or checks anything, so unset strings read as
 * null.
 */
package com.pririren.singemall.ui.mine.myorder.orderlist;

import java.util.List;

/** A page of orders with the counts per state. */
public class MyOrderModel {
    private String all_count;
    private String no_payment;
    private String no_shipments;
    private String no_take;
    private String no_evaluate;
    /**
     * list stays null until set, and the getter returns the stored list itself, so code that
     * appends to it changes this object.
     */
    private List<OrderBean> list;

    public String getAll_count() { return all_count; }
    public void setAll_count(String all_count) { this.all_count = all_count; }
    public String getNo_payment() { return no_payment; }
    public void setNo_payment(String no_payment) { this.no_payment = no_payment; }
    public String getNo_shipments() { return no_shipments; }
    public void setNo_shipments(String no_shipments) { this.no_shipments = no_shipments; }
    public String getNo_take() { return no_take; }
    public void setNo_take(String no_take) { this.no_take = no_take; }
    public String getNo_evaluate() { return no_evaluate; }
    public void setNo_evaluate(String no_evaluate) { this.no_evaluate = no_evaluate; }
    public List<OrderBean> getList() { return list; }
    public void setList(List<OrderBean> list) { this.list = list; }

    /** An order; order_status 1 unpaid, 2 unshipped, 3 shipped, 4 to comment, 5 commented, 6 returning. */
    public static class OrderBean {
        private String order_id;
        private String order_sn;
        private String goods_name;
        private String goods_img;
        /**
         * price and number stay strings as received, like the page counts above.
         */
        private String price;
        private String number;
        /**
         * order_status is a primitive int, so an unset row reads 0, which is outside the 1 to 6
         * codes named above.
         */
        private int order_status;

        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
        public String getOrder_sn() { return order_sn; }
        public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getGoods_img() { return goods_img; }
        public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public int getOrder_status() { return order_status; }
        public void setOrder_status(int order_status) { this.order_status = order_status; }
    }
}
