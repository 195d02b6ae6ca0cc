/*
 * Binds each confirmation item to an item_order_confirm row: the product image through
 * ImageLoader, the price with a ¥ sign, the name, and the quantity prefixed with "*".
 */
package com.pririren.singemall.ui.confirmorder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ForShowBean.OrderChildBean, BaseViewHolder> {
    /**
     * Used only to load the row image.
     */
    Context context;

    public ConfirmOrderAdapter(@Nullable List<ForShowBean.OrderChildBean> data, Context context) {
        super(R.layout.item_order_confirm, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForShowBean.OrderChildBean item) {
        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_detail), item.getGoods_img());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // A stored quantity of 0 is shown as "*1"; any other value shows as it is, e.g. 3 → "*3".
        if (item.getNumber() == 0) {
            helper.setText(R.id.tv_number, "*1");
        } else {
            helper.setText(R.id.tv_number, "*" + item.getNumber());
        }
        helper.setText(R.id.tv_describe, item.getGoods_name());
    }

}
