/*
 * Connects AllNetVipEarnActivity to its layout. The constructor finds each required view in
 * source, stores it in the matching field of target and wires btnLeft's click to onViewClicked;
 * unbind undoes all of this. Calls must come in that order, one bind then one unbind, because
 * unbind throws once target has been cleared.
 */
package com.pririren.singemall.ui.micro_earn_center.allnetvipearn;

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

public class AllNetVipEarnActivity_ViewBinding<T extends AllNetVipEarnActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  @UiThread
  public AllNetVipEarnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btnLeft is looked up once and kept in btnLeftView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops rapid repeated clicks on btnLeft before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType fails with an error naming the quoted field when the view is missing
    // or of another type, so layout and fields must agree.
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
    // A second unbind ends here, since the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.tvEmptyText = null;
    target.layoutEmpty = null;
    target.rvMList = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener drops the anonymous callback, which holds a reference to target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
