/*
 * Holds only a region's display name, with no id, unlike the region class under myaddress.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.addressselecter;

/** A region shown by name. */
public class AddressModel {
    private String region_name;

    public String getRegion_name() { return region_name; }
    public void setRegion_name(String region_name) { this.region_name = region_name; }
}
