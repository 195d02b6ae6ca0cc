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
 * Binds each view field of UserinfoActivity and routes clicks to its handler methods. Each field
 * name below carries the numeric resource id of the view it holds.
 */
public class UserinfoActivity_ViewBinding<T extends UserinfoActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View view2131296325;

  private View view2131296498;

  private View view2131296602;

  private View view2131296603;

  private View view2131296599;

  private View view2131296605;

  private View view2131296594;

  private View view2131296593;

  private View view2131296606;

  private View view2131296609;

  private View view2131296608;

  @UiThread
  public UserinfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every bound id must exist in
    // userinfo_layout.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296325 = view;
    // A debouncing listener ignores further clicks on any bound view until the current click has
    // been handled. This stops double taps from opening two screens or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    // Views with no click handler are bound without keeping a separate reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onIvHeadClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    view2131296498 = view;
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
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNickNameClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row gets a listener even though its handler is empty, so the row still consumes
    // taps.
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onLlPhoenClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPhoenClicked();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onLlEmailClicked'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmailClicked();
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSex, "field 'llSex' and method 'onLlSexClicked'");
    target.llSex = Utils.castView(view, R.id.llSex, "field 'llSex'", LinearLayout.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSexClicked();
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onLlBirthdayClicked'");
    target.llBirthday = Utils.castView(view, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlBirthdayClicked();
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAera, "field 'llAera' and method 'onLlAeraClicked'");
    target.llAera = Utils.castView(view, R.id.llAera, "field 'llAera'", LinearLayout.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAeraClicked();
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSign, "field 'llSign' and method 'onLlSignClicked'");
    target.llSign = Utils.castView(view, R.id.llSign, "field 'llSign'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSignClicked();
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWeixin, "field 'llWeixin' and method 'onLlWeixinClicked'");
    target.llWeixin = Utils.castView(view, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWeixinClicked();
      }
    });
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWeiBo, "field 'llWeiBo' and method 'onLlWeiBoClicked'");
    target.llWeiBo = Utils.castView(view, R.id.llWeiBo, "field 'llWeiBo'", LinearLayout.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWeiBoClicked();
      }
    });
  }

  /**
   * Subclasses must call this. A second call throws because target is cleared at the end.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity does not keep its views after unbinding.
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

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;

    // Clearing target makes any later unbind fail fast.
    this.target = null;
  }
}
