/*
 * Connects LoginAndRegisterActivity's annotated fields and click handlers to views found under the
 * source view, and undoes that on unbind. The constructor looks up each required view, casts it to
 * its field's type and gives the three clickable views a debouncing listener that forwards to the
 * matching activity method. Those clickable views are also kept in fields so that unbind can later
 * detach their listeners.
 */
package com.pririren.singemall.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class LoginAndRegisterActivity_ViewBinding<T extends LoginAndRegisterActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View llRegisterView;

  private View llLoginView;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup fails, and the quoted field and method names
    // identify the binding.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    // The underline views need no cast or listener, because their fields are plain View.
    target.lineRegister = Utils.findRequiredView(source, R.id.lineRegister, "field 'lineRegister'");
    view = Utils.findRequiredView(source, R.id.llRegister, "field 'llRegister' and method 'onLlRegisterClicked'");
    target.llRegister = Utils.castView(view, R.id.llRegister, "field 'llRegister'", LinearLayout.class);
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRegisterClicked();
      }
    });
    target.lineLogin = Utils.findRequiredView(source, R.id.lineLogin, "field 'lineLogin'");
    view = Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onLlLoginClicked'");
    target.llLogin = Utils.castView(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLoginClicked();
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.lineRegister = null;
    target.llRegister = null;
    target.lineLogin = null;
    target.llLogin = null;
    target.flContainer = null;

    // Detaching the listeners stops these views from calling into an activity whose bound fields
    // are now null.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;

    this.target = null;
  }
}
