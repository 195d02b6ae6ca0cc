/*
 * Wires RechargeActivity's views and click handlers for its ButterKnife annotations. The
 * constructor looks up each annotated view in source by id and casts it into the activity's field.
 * For the four clickable views it also keeps the view and attaches a debouncing listener that
 * calls the matching activity method. unbind reverses this: it nulls every field, removes the
 * listeners through the kept views and clears target, so a second call throws
 * IllegalStateException.
 */
package com.pririren.singemall.ui.mine.money.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View alipayLayoutView;

  private View wechatPayLayoutView;

  private View submitView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description string
    // in its message, so a renamed id fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on a row or on
    // submit reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onLlAlipayClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAlipayClicked();
      }
    });
    target.ckWechatPay = Utils.findRequiredViewAsType(source, R.id.ck_wechatPay, "field 'ckWechatPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onLlWechatPayClicked'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechatPay, "field 'llWechatPay'", LinearLayout.class);
    wechatPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWechatPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, because it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.ckAlipay = null;
    target.llAlipay = null;
    target.ckWechatPay = null;
    target.llWechatPay = null;
    target.tvSubmit = null;
    target.et_money = null;

    // The listeners are removed through the kept view references because the activity fields were
    // already nulled above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatPayLayoutView.setOnClickListener(null);
    wechatPayLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
