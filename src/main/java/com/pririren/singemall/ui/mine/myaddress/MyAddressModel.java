/*
 * Holds one delivery address with plain accessors and no checks. The address id, consignee, mobile
 * and the region parts are strings, and an int marks the default.
 */
package com.pririren.singemall.ui.mine.myaddress;

/** A delivery address; is_default 1 marks the default one. */
public class MyAddressModel {
    private String address_id;
    private String consignee;
    private String mobile;
    /**
     * The region parts are held apart from the street text in address, so each can be read or
     * changed on its own.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * is_default is a primitive int, so it reads 0 until set; any value other than 1 counts as not
     * default under the rule above.
     */
    private int is_default;

    public String getAddress_id() { return address_id; }
    public void setAddress_id(String address_id) { this.address_id = address_id; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getIs_default() { return is_default; }
    public void setIs_default(int is_default) { this.is_default = is_default; }
}
