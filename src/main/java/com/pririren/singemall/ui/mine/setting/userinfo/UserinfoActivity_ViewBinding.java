/*
 * Connects UserinfoActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's field after checking its type. It also gives the clickable rows and
 * buttons listeners that call the activity's @OnClick methods, and keeps those views here so the
 * listeners can be detached later. unbind nulls every field and listener and then clears target,
 * so it can succeed only once per binding.
 */
package com.pririren.singemall.ui.mine.setting.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Because T extends UserinfoActivity, any subclass instance can be bound by this same code.
 */
public class UserinfoActivity_ViewBinding<T extends UserinfoActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * The views that received click listeners are kept only so unbind can remove those listeners.
   */
  private View btnLeftView;

  private View ivHeadView;

  private View llNickNameView;

  private View llPhoneView;

  private View llEmailView;

  private View llSexView;

  private View llBirthdayView;

  private View llAeraView;

  private View llSignView;

  private View llWeixinView;

  private View llWeiBoView;

  /**
   * Runs on the UI thread because it reads views and sets listeners on them. Every listed id must
   * be present in source. A missing view or a view of the wrong type throws, and the description
   * string names the field and method in that error.
   */
  @UiThread
  public UserinfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used where the view also needs a listener, so the same View is both cast
    // into the field and kept in btnLeftView.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener forwards one click and drops further clicks until the main thread
    // has moved on, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds the view and casts it in
    // one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onIvHeadClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvHeadClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNickName, "field 'llNickName' and method 'onLlNickNameClicked'");
    target.llNickName = Utils.castView(view, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNickNameClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onLlPhoenClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPhoenClicked();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onLlEmailClicked'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmailClicked();
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSex, "field 'llSex' and method 'onLlSexClicked'");
    target.llSex = Utils.castView(view, R.id.llSex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSexClicked();
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onLlBirthdayClicked'");
    target.llBirthday = Utils.castView(view, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlBirthdayClicked();
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAera, "field 'llAera' and method 'onLlAeraClicked'");
    target.llAera = Utils.castView(view, R.id.llAera, "field 'llAera'", LinearLayout.class);
    llAeraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAeraClicked();
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSign, "field 'llSign' and method 'onLlSignClicked'");
    target.llSign = Utils.castView(view, R.id.llSign, "field 'llSign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSignClicked();
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWeixin, "field 'llWeixin' and method 'onLlWeixinClicked'");
    target.llWeixin = Utils.castView(view, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWeixinClicked();
      }
    });
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWeiBo, "field 'llWeiBo' and method 'onLlWeiBoClicked'");
    target.llWeiBo = Utils.castView(view, R.id.llWeiBo, "field 'llWeiBo'", LinearLayout.class);
    llWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWeiBoClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.btnLeft = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvUsername = null;
    target.llNickName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvArea = null;
    target.llAera = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvWeixin = null;
    target.llWeixin = null;
    target.tvWeibo = null;
    target.llWeiBo = null;

    // Each listener is an inner class that holds target, so it is removed from its view before the
    // reference here is dropped. Without this, the views would still point back at the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llAeraView.setOnClickListener(null);
    llAeraView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llWeiBoView.setOnClickListener(null);
    llWeiBoView = null;

    // target is cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
