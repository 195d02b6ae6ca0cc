/*
 * Models the order-confirmation answer: one AddressBean, a list of OrderChildBean goods lines, and
 * totals kept as Strings. ConfirmOrderBean shares both nested classes, so they serve two parses.
 */
package com.pririren.singemall.ui.confirmorder;

import java.util.List;

/** An order to confirm: address, goods and totals. */
public class ForShowBean {
    /**
     * Null when the key is absent, so code reading getAddress must handle the case of no address.
     */
    private AddressBean address;
    /**
     * The shipping total is read from express_sum, and each line also carries its own express.
     */
    private String express_sum;
    private String price_sum;
    /**
     * The total count is a String while the per-line counts are ints, so comparing a sum of lines
     * with this value needs parsing.
     */
    private String number;
    private List<OrderChildBean> order_child;

    public AddressBean getAddress() { return address; }
    public void setAddress(AddressBean address) { this.address = address; }
    public String getExpress_sum() { return express_sum; }
    public void setExpress_sum(String express_sum) { this.express_sum = express_sum; }
    public String getPrice_sum() { return price_sum; }
    public void setPrice_sum(String price_sum) { this.price_sum = price_sum; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public List<OrderChildBean> getOrder_child() { return order_child; }
    public void setOrder_child(List<OrderChildBean> order_child) { this.order_child = order_child; }

    /**
     * Public static so ConfirmOrderBean can reuse it. Its four Strings come straight from the keys
     * of the same names.
     */
    public static class AddressBean {
        private String address_id;
        private String consignee;
        private String mobile;
        private String address;

        public String getAddress_id() { return address_id; }
        public void setAddress_id(String address_id) { this.address_id = address_id; }
        public String getConsignee() { return consignee; }
        public void setConsignee(String consignee) { this.consignee = consignee; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }

    /**
     * One goods line. price and express stay Strings, and number is an int that is 0 when its key
     * is missing.
     */
    public static class OrderChildBean {
        private String goods_img;
        private String goods_name;
        private String price;
        private String express;
        private int number;

        public String getGoods_img() { return goods_img; }
        public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getExpress() { return express; }
        public void setExpress(String express) { this.express = express; }
        public int getNumber() { return number; }
        public void setNumber(int number) { this.number = number; }
    }
}
