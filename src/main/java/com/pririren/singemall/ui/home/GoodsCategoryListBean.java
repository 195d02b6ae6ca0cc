/*
 * Only cat_name is parsed; any other category keys in the answer are ignored.
 */
package com.pririren.singemall.ui.home;

import java.io.Serializable;

/** A goods category tab; passed to NewListActivity as a Serializable list. */
public class GoodsCategoryListBean implements Serializable {
    private String cat_name;

    public String getCat_name() { return cat_name; }
    public void setCat_name(String cat_name) { this.cat_name = cat_name; }
}
