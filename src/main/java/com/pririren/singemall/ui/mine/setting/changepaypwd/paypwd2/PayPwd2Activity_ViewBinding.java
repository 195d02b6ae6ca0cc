/*
 * Connects PayPwd2Activity's fields and click handlers to its layout: each view is looked up in
 * source and cast to its field type, and the back and submit views get debouncing listeners that
 * call onBtnLeftClicked and onTvSubmitClicked. unbind clears the activity's fields, removes both
 * listeners and drops target.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;
import com.tuo.customview.VerificationCodeView;

public class PayPwd2Activity_ViewBinding<T extends PayPwd2Activity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View tvSubmitView;

  @UiThread
  public PayPwd2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
    // tv_submit is both a field and a click target, so it is fetched with findRequiredView and
    // cast in a separate step, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.btnLeft = null;
    target.tvTitle = null;
    target.icv = null;
    target.tvSubmit = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
