/*
 * Fills item_home_grid cells with a NavListBean's image and title. BaseQuickAdapter calls convert
 * for each bound cell, and the stored context is what ImageLoader receives for every load.
 */
package com.pririren.singemall.ui.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<NavListBean, BaseViewHolder> {
    Context context;
    public GoodsCategoryAdapter(@Nullable List<NavListBean> data, Context context) {
        super(R.layout.item_home_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NavListBean item) {
        // The img value goes to ImageLoader as is; no view sizing happens here, unlike in the
        // goods adapters.
        ImageLoader.loadImage(context,(ImageView) helper.getView(R.id.iv_grid),item.getImg());
        helper.setText(R.id.tv_grid,item.getTitle());
    }
}
