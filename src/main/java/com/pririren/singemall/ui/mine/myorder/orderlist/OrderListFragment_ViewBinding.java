/*
 * Connects OrderListFragment's four view fields to the views in its layout and clears them again
 * on unbind.
 */
package com.pririren.singemall.ui.mine.myorder.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.singemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {

    protected T target;

    @UiThread
    public OrderListFragment_ViewBinding(T target, View source) {

        this.target = target;
        // Each lookup is required, so a missing id or a wrong view type fails here with the field
        // name in the message instead of leaving a null field.
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // unbind works only once; a second call throws because target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields drops the fragment's references to its views.
        target.tvEmptyText = null;
        target.layoutEmpty = null;
        target.rvMList = null;
        target.mSmartRefreshLayout = null;

        this.target = null;
    }
}
