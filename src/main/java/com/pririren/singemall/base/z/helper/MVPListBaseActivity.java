/*
 * Adds one RecyclerView list to an MVP screen. bindList builds a BaseQuickAdapter whose convert
 * forwards each row to convertView. It then sets this screen as the row-click listener, applies
 * the layout manager and attaches the adapter to the view. Afterwards getAdapter gives subclasses
 * the adapter for refreshes.
 */
package com.pririren.singemall.base.z.helper;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

import java.util.List;

/**
 * MVP screen with one list: bindList hands the caller's own list to an adapter whose rows are
 * drawn by convertView; row clicks reach onItemClick.
 */
public abstract class MVPListBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>, D>
        extends MVPBaseActivity<V, T> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Null until bindList has run, so getAdapter also returns null before that.
     */
    private BaseQuickAdapter<D, BaseViewHolder> adapter;

    protected void bindList(final RecyclerView rv, @LayoutRes int itemLayout, List<D> data, RecyclerView.LayoutManager lm) {
        adapter = new BaseQuickAdapter<D, BaseViewHolder>(itemLayout, data) {
            @Override
            protected void convert(BaseViewHolder helper, D item) {
                // rv is captured here, so convertView can reach the list view itself as well as
                // the row.
                convertView(rv, helper, item);
            }
        };
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(lm);
        // The layout manager is set just before this, so the list can lay out as soon as it is
        // attached.
        adapter.bindToRecyclerView(rv);
    }

    protected BaseQuickAdapter<D, BaseViewHolder> getAdapter() {
        return adapter;
    }

    protected abstract void convertView(RecyclerView rv, BaseViewHolder helper, D item);

    /**
     * Row clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
