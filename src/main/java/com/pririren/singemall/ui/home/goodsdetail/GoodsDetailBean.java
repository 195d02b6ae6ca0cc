/*
 * Holds one goods page as fastjson fills it: display Strings, a gallery list, and a comment
 * summary typed as the nested CommentListBean. That class only extends CommentBean, so the summary
 * parses with the same keys and ListBean rows as a comment page.
 */
package com.pririren.singemall.ui.home.goodsdetail;

import com.pririren.singemall.ui.home.goodsdetail.comment.CommentBean;

import java.util.List;

/** Goods details with the first comments. */
public class GoodsDetailBean {
    /**
     * A String, not a boolean, so a caller compares the server's text rather than testing for
     * true.
     */
    private String is_userFavorite;
    /**
     * Prices, express, sales and share_sum stay Strings as sent, and each is null when its key is
     * missing.
     */
    private String box_price;
    private String goods_name;
    private String price;
    private String market_price;
    private String express;
    private String sales;
    private String share_sum;
    /**
     * Gallery image URLs; null when the key is absent.
     */
    private List<String> goods_image;
    /**
     * Null when the answer carries no comment_list.
     */
    private CommentListBean comment_list;

    public String getIs_userFavorite() { return is_userFavorite; }
    public void setIs_userFavorite(String is_userFavorite) { this.is_userFavorite = is_userFavorite; }
    public String getBox_price() { return box_price; }
    public void setBox_price(String box_price) { this.box_price = box_price; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getMarket_price() { return market_price; }
    public void setMarket_price(String market_price) { this.market_price = market_price; }
    public String getExpress() { return express; }
    public void setExpress(String express) { this.express = express; }
    public String getSales() { return sales; }
    public void setSales(String sales) { this.sales = sales; }
    public String getShare_sum() { return share_sum; }
    public void setShare_sum(String share_sum) { this.share_sum = share_sum; }
    public List<String> getGoods_image() { return goods_image; }
    public void setGoods_image(List<String> goods_image) { this.goods_image = goods_image; }
    public CommentListBean getComment_list() { return comment_list; }
    public void setComment_list(CommentListBean comment_list) { this.comment_list = comment_list; }

    /** Comment summary; same shape as a comment page. */
    public static class CommentListBean extends CommentBean {
    }
}
