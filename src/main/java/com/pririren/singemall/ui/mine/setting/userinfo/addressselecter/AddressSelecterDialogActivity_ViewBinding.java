/*
 * Wires the activity's annotated fields and click handlers. The constructor looks up each required
 * view in source and casts it into the target's field. It gives each of the three clickable views
 * a debouncing listener that calls the matching handler. It keeps its own references to those
 * views so that unbind can detach their listeners. unbind nulls the target's fields and works
 * once; a second call throws IllegalStateException.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.addressselecter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class AddressSelecterDialogActivity_ViewBinding<T extends AddressSelecterDialogActivity> implements Unbinder {
  protected T target;

  private View bgView;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public AddressSelecterDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.bgView, "field 'bgView' and method 'onBgViewClicked'");
    target.bgView = Utils.castView(view, R.id.bgView, "field 'bgView'", LinearLayout.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
    // The three lists take no click handler, so each is found and cast in one step and not kept
    // here.
    target.provinceList = Utils.findRequiredViewAsType(source, R.id.provinceList, "field 'provinceList'", RecyclerView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.cityList, "field 'cityList'", RecyclerView.class);
    target.districtList = Utils.findRequiredViewAsType(source, R.id.districtList, "field 'districtList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.provinceList = null;
    target.cityList = null;
    target.districtList = null;

    // The listener is detached from the kept view reference because the target's field was nulled
    // just above.
    bgView.setOnClickListener(null);
    bgView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
