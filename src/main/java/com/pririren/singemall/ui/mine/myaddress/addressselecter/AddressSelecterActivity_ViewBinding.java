/*
 * Connects the annotated fields of AddressSelecterActivity and its background click handler to
 * views under the given layout root, and undoes this in unbind. Each lookup throws if its id is
 * absent, so the layout must contain all five views.
 */
package com.pririren.singemall.ui.mine.myaddress.addressselecter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class AddressSelecterActivity_ViewBinding<T extends AddressSelecterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target field so unbind can still remove the click listener after the
   * target's fields are cleared.
   */
  private View bgView;

  @UiThread
  public AddressSelecterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bgView, "field 'bgView' and method 'onBgViewClicked'");
    target.bgView = Utils.castView(view, R.id.bgView, "field 'bgView'", LinearLayout.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgViewClicked();
      }
    });
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.rvMList = null;
    target.bgView = null;
    target.tvEmptyText = null;
    target.layoutEmpty = null;

    bgView.setOnClickListener(null);
    bgView = null;

    this.target = null;
  }
}
