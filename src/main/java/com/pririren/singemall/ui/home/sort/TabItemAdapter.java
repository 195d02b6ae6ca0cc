/*
 * Binds one goods cell in a category row's grid, using the item_tab layout to show the goods_img
 * image and the goods_name text.
 */
package com.pririren.singemall.ui.home.sort;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class TabItemAdapter extends BaseQuickAdapter<SortBean.ChildBean.GoodsBean, BaseViewHolder> {
    Context context;

    public TabItemAdapter(@Nullable List<SortBean.ChildBean.GoodsBean> data, Context context) {
        super(R.layout.item_tab, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SortBean.ChildBean.GoodsBean item) {
        // Image loading is delegated to ImageLoader, using the context stored at construction.
        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_detail), item.getGoods_img());
        helper.setText(R.id.tv_goodsName, item.getGoods_name());
    }
}
