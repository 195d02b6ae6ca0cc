/*
 * Connects LoginFragment's annotated fields to views in an inflated layout and routes clicks to
 * its handlers. The constructor looks up each id in the source view, casts it to the field type
 * and stores it on the target. For clickable views it also keeps the view, so unbind can later
 * remove its listener. unbind reverses every step and drops the target.
 */
package com.pririren.singemall.ui.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  protected T target;

  private View tvForgetView;

  private View tvLoginView;

  private View ivWeChatView;

  private View ivWeiBoView;

  private View llCkShowPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that gets both a field and a click listener.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ckShowPwd = Utils.findRequiredViewAsType(source, R.id.ckShowPwd, "field 'ckShowPwd'", CheckBox.class);
    // Throws IllegalStateException naming the description string if the id is absent from source.
    // A layout missing any of these ids therefore fails here, not later.
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onTvForgetClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable task, posted on the
    // view, has run. A fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeChat, "field 'ivWeChat' and method 'onIvWeChatClicked'");
    target.ivWeChat = Utils.castView(view, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    ivWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvWeChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeiBo, "field 'ivWeiBo' and method 'onIvWeiBoClicked'");
    target.ivWeiBo = Utils.castView(view, R.id.ivWeiBo, "field 'ivWeiBo'", ImageView.class);
    ivWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvWeiBoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCkShowPwd, "field 'llCkShowPwd' and method 'onCkShowPwdClicked'");
    // llCkShowPwd is a plain View, so no cast is needed.
    target.llCkShowPwd = view;
    llCkShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCkShowPwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPassword = null;
    target.ckShowPwd = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.ivWeChat = null;
    target.ivWeiBo = null;
    target.llCkShowPwd = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivWeChatView.setOnClickListener(null);
    ivWeChatView = null;
    ivWeiBoView.setOnClickListener(null);
    ivWeiBoView = null;
    llCkShowPwdView.setOnClickListener(null);
    llCkShowPwdView = null;

    this.target = null;
  }
}
