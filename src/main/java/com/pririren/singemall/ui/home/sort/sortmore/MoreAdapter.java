/*
 * Binds each goods item to a grid cell: the image is loaded from the item's image address through
 * the shared ImageLoader, and the name, price and sales count fill the text views. The price gets
 * a currency sign in front, and the sales count is wrapped in a fixed prefix and suffix.
 */
package com.pririren.singemall.ui.home.sort.sortmore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<MoreBean, BaseViewHolder> {
    Context context;

    public MoreAdapter(@Nullable List<MoreBean> data, Context context) {
        super(R.layout.item_more, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreBean item) {
        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_detail), item.getGoods_img());
        helper.setText(R.id.tv_describe, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_number, "月销" + item.getSales() + "件");


    }
}
