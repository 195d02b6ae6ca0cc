/*
 * Models the category tree: SortBean holds a name and a ChildBean list, and each ChildBean holds
 * its goods. Only the nested classes are Serializable, so a ChildBean with its goods fits in a
 * Bundle while a SortBean itself cannot.
 */
package com.pririren.singemall.ui.home.sort;

import java.io.Serializable;
import java.util.List;

/** A top category with its sub-categories and their goods. */
public class SortBean {
    private String cat_name;
    /**
     * Null when the key is absent.
     */
    private List<ChildBean> child;

    public String getCat_name() { return cat_name; }
    public void setCat_name(String cat_name) { this.cat_name = cat_name; }
    public List<ChildBean> getChild() { return child; }
    public void setChild(List<ChildBean> child) { this.child = child; }

    /** Sub-category; put in a Bundle as Serializable. */
    public static class ChildBean implements Serializable {
        private String cat_id;
        private String cat_name;
        /**
         * GoodsBean must stay Serializable, or writing a ChildBean with a non-empty goods list
         * fails with NotSerializableException.
         */
        private List<GoodsBean> goods;

        public String getCat_id() { return cat_id; }
        public void setCat_id(String cat_id) { this.cat_id = cat_id; }
        public String getCat_name() { return cat_name; }
        public void setCat_name(String cat_name) { this.cat_name = cat_name; }
        public List<GoodsBean> getGoods() { return goods; }
        public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

        /**
         * Three String fields only, so serializing it needs nothing more.
         */
        public static class GoodsBean implements Serializable {
            private String goods_id;
            private String goods_img;
            private String goods_name;

            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getGoods_img() { return goods_img; }
            public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        }
    }
}
