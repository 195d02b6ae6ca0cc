/*
 * The ButterKnife binding for MyTaskActivity. The constructor looks up each view by id in source,
 * casts it, and stores it in the matching field of target. It also attaches debounced click
 * handlers to the back button and the search text. unbind undoes all of this in reverse and can
 * run only once.
 */
package com.pririren.singemall.ui.mine.mytask;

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

import com.androidkun.xtablayout.XTabLayout;
import com.pririren.singemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that bindings are cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View btnLeftView;

  private View etSearchView;

  @UiThread
  public MyTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onleftViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so finish is not
    // run several times by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onleftViewClicked();
      }
    });
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvEmptyText = null;
    target.layoutEmpty = null;
    target.rvMList = null;
    target.mSmartRefreshLayout = null;
    target.etSearch = null;
    target.tabLayout = null;
    target.ivSearch = null;

    // Removing the listeners stops the views from keeping the anonymous handlers, and through them
    // the activity, reachable after unbind.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;

    this.target = null;
  }
}
