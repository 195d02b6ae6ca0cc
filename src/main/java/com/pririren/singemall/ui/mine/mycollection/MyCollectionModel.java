/*
 * Holds one collected goods item: strings for the two ids, the name, the image and shop_price,
 * plus a boolean flag, all with plain accessors.
 */
package com.pririren.singemall.ui.mine.mycollection;

/** A collected goods item; selected is the client-side selection. */
public class MyCollectionModel {
    private String favorite_id;
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String shop_price;
    /**
     * selected is a primitive boolean and is not part of the goods data, so every newly built item
     * starts unselected until setSelected is called.
     */
    private boolean selected;

    public String getFavorite_id() { return favorite_id; }
    public void setFavorite_id(String favorite_id) { this.favorite_id = favorite_id; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getShop_price() { return shop_price; }
    public void setShop_price(String shop_price) { this.shop_price = shop_price; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
