/*
 * Holds one region as a string id and region_name with plain accessors. Unlike the same-named
 * class under setting, it also carries the id.
 */
package com.pririren.singemall.ui.mine.myaddress.addressselecter;

/** A region (province, city or district). */
public class AddressModel {
    private String id;
    private String region_name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRegion_name() { return region_name; }
    public void setRegion_name(String region_name) { this.region_name = region_name; }
}
