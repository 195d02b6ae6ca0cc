/*
 * Connects RealNameActivity's annotated fields and click methods to the views in a layout. The
 * constructor looks each view up by id, casts it to the field's type and stores it on the target.
 * The four clickable views also get a debouncing listener that forwards to the matching handler,
 * and they are kept here so unbind can detach those listeners. unbind reverses all of this once,
 * and a second call throws.
 */
package com.pririren.singemall.ui.mine.setting.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View flSfzFaceView;

  private View flSfzBackView;

  private View tvSubmitView;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    // Views without a click handler are looked up and cast in one step and need no reference kept
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSfzFace = Utils.findRequiredViewAsType(source, R.id.iv_sfz_face, "field 'ivSfzFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_sfz_face, "field 'flSfzFace' and method 'onFlSfzFaceClicked'");
    target.flSfzFace = Utils.castView(view, R.id.fl_sfz_face, "field 'flSfzFace'", FrameLayout.class);
    flSfzFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlSfzFaceClicked();
      }
    });
    target.ivSfzBack = Utils.findRequiredViewAsType(source, R.id.iv_sfz_back, "field 'ivSfzBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_sfz_back, "field 'flSfzBack' and method 'onFlSfzBackClicked'");
    target.flSfzBack = Utils.castView(view, R.id.fl_sfz_back, "field 'flSfzBack'", FrameLayout.class);
    flSfzBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlSfzBackClicked();
      }
    });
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.ivSfzFace = null;
    target.flSfzFace = null;
    target.ivSfzBack = null;
    target.flSfzBack = null;
    target.tvSubmit = null;

    // Removing the listeners stops them from calling into the activity after it is unbound.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    flSfzFaceView.setOnClickListener(null);
    flSfzFaceView = null;
    flSfzBackView.setOnClickListener(null);
    flSfzBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
