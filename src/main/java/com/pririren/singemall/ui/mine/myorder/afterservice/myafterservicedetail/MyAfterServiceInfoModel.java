/*
 * Holds the detail view of one return request: the goods name and image, the reason text and a
 * list of image strings.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail;

import java.util.List;

/** A return request in detail. */
public class MyAfterServiceInfoModel {
    private String goods_img;
    private String goods_name;
    private String reason;
    /**
     * images stays null until set. The getter hands back the stored list itself, so changes made
     * through it show in this object.
     */
    private List<String> images;

    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
}
