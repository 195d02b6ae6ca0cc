/*
 * Renders each child category as a row with its name, a "more" control and a nested three-column
 * grid of its goods. Every time a row is bound, convert builds a new TabItemAdapter and attaches
 * it to that row's inner RecyclerView. Tapping a goods cell opens GoodsDetailActivity with that
 * item's goods_id. Taps on tv_more are registered here, but TabFragment's child-click listener
 * handles them.
 */
package com.pririren.singemall.ui.home.sort;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.util.utilcode.ActivityUtils;

import java.util.List;

public class TabFragmentAdapter extends BaseQuickAdapter<SortBean.ChildBean, BaseViewHolder> {
    TabItemAdapter tabItemAdapter;
    Context context;

    public TabFragmentAdapter(@Nullable List<SortBean.ChildBean> data, Context context) {
        super(R.layout.item_sort, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SortBean.ChildBean item) {
        helper.setText(R.id.tv_goodsName, item.getCat_name());
        // Routes tv_more taps to the adapter's OnItemChildClickListener, which TabFragment
        // supplies.
        helper.addOnClickListener(R.id.tv_more);
        tabItemAdapter = new TabItemAdapter(item.getGoods(), context);
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        // Three columns per row, so seven goods lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The field is overwritten for every bound row, so it refers only to the most recently
        // bound row. Each row's listener captures its own final item instead of reading the field.
        tabItemAdapter = new TabItemAdapter(item.getGoods(), context);
        tabItemAdapter.bindToRecyclerView(recyclerView);
        tabItemAdapter.setAutoLoadMoreSize(1);
        tabItemAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        tabItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The position indexes item.getGoods(), the same list this row's grid adapter was
                // built on.
                intent.putExtra("goods_id", item.getGoods().get(position).getGoods_id());
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
