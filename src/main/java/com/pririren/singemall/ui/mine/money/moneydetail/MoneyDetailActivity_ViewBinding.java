/*
 * Connects MoneyDetailActivity's annotated fields and back-button handler to the views found under
 * a source view, and undoes that in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. unbind nulls every field and the stored listener view, so the
 * binding no longer holds the activity or its views.
 */
package com.pririren.singemall.ui.mine.money.moneydetail;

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

public class MoneyDetailActivity_ViewBinding<T extends MoneyDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View btnLeftView;

    @UiThread
    public MoneyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // If the id is absent from the layout, the lookup fails with this descriptive text rather
        // than leaving the field null.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        this.btnLeftView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // runs onViewClicked once.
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
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.btnLeft = null;
            target.tvTitle = null;
            target.tvEmptyText = null;
            target.layoutEmpty = null;
            target.rvMList = null;
            target.mSmartRefreshLayout = null;
            this.btnLeftView.setOnClickListener(null);
            this.btnLeftView = null;
            this.target = null;
        }
    }
}
