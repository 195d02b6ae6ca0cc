/*
 * Connects an AfterServiceActivity's views to its fields and wires the back button to
 * onViewClicked. The constructor looks up each view by id, fails if a required one is absent or of
 * the wrong type, and stores it on the target. unbind later clears those fields and the click
 * listener, and it can run only once.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterServiceActivity_ViewBinding<T extends AfterServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener from the back button.
     */
    private View btnLeftView;

    @UiThread
    public AfterServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // Debounced listener, so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.tvEmptyText = null;
        target.layoutEmpty = null;
        target.rvMList = null;
        target.mSmartRefreshLayout = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        // Clearing target marks this binding as spent; it is the value checked at the top of
        // unbind.
        this.target = null;
    }
}
