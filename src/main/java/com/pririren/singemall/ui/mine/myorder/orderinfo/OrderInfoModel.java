/*
 * Holds one order's detail as a flat set of fields with plain accessors and no parsing or checks.
 * It carries the ids and order_sn, an int status, add_time and remark, the consignee and the
 * region parts of the address, number and price_sum, the express text, and the goods fields of a
 * single order line. Every value except status stays a string as received, so an unset field reads
 * as null.
 */
package com.pririren.singemall.ui.mine.myorder.orderinfo;

/** Order details; status as order_status in the order list. */
public class OrderInfoModel {
    private String order_id;
    /**
     * status is a primitive int and reads 0 until set; 0 is none of the 1 to 6 codes listed on
     * MyOrderModel.OrderBean.
     */
    private int status;
    private String order_sn;
    private String add_time;
    private String remark;
    private String consignee;
    private String province;
    private String city;
    private String district;
    private String address;
    private String number;
    /**
     * price_sum is stored as received, and nothing here checks it against price and number. If
     * that product is needed, Arith.mul(price, number, 2) computes it, for example "19.90" from
     * "9.95" and "2".
     */
    private String price_sum;
    private String express;
    /**
     * These goods fields share their names with OrderInfoBean, so the order line can be copied
     * into a bean field by field.
     */
    private String goods_id;
    private String goods_img;
    private String goods_name;
    private String price;

    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPrice_sum() { return price_sum; }
    public void setPrice_sum(String price_sum) { this.price_sum = price_sum; }
    public String getExpress() { return express; }
    public void setExpress(String express) { this.express = express; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
