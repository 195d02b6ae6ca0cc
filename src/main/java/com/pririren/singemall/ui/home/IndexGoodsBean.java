/*
 * Holds one goods card as fastjson fills it. Every field, prices and counts included, is a String
 * copied from the key of the same name.
 */
package com.pririren.singemall.ui.home;

/** A goods card on the home lists. */
public class IndexGoodsBean {
    private String goods_id;
    private String goods_img;
    private String goods_name;
    /**
     * price and market_price are Strings: showing them needs no formatting, but comparing them
     * needs parsing.
     */
    private String price;
    private String market_price;
    /**
     * share and sales arrive as Strings too, so a missing one is null, not 0.
     */
    private String share;
    private String sales;

    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getMarket_price() { return market_price; }
    public void setMarket_price(String market_price) { this.market_price = market_price; }
    public String getShare() { return share; }
    public void setShare(String share) { this.share = share; }
    public String getSales() { return sales; }
    public void setSales(String sales) { this.sales = sales; }
}
