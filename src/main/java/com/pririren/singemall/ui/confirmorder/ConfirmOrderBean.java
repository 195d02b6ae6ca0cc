/*
 * Reuses ForShowBean's nested AddressBean and OrderChildBean, so a change to either class changes
 * this parse too.
 */
package com.pririren.singemall.ui.confirmorder;

import java.util.List;

/** Totals of an order made from the cart (affirmOrder). */
public class ConfirmOrderBean {
    private ForShowBean.AddressBean address;
    /**
     * Read from the key express, where ForShowBean reads express_sum, so the two shapes are not
     * interchangeable.
     */
    private String express;
    private String price_sum;
    /**
     * number is a String here, while each OrderChildBean holds an int count.
     */
    private String number;
    private List<ForShowBean.OrderChildBean> order_child;

    public ForShowBean.AddressBean getAddress() { return address; }
    public void setAddress(ForShowBean.AddressBean address) { this.address = address; }
    public String getExpress() { return express; }
    public void setExpress(String express) { this.express = express; }
    public String getPrice_sum() { return price_sum; }
    public void setPrice_sum(String price_sum) { this.price_sum = price_sum; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public List<ForShowBean.OrderChildBean> getOrder_child() { return order_child; }
    public void setOrder_child(List<ForShowBean.OrderChildBean> order_child) { this.order_child = order_child; }
}
