/*
 * ButterKnife binding for SettingActivity: the constructor finds each annotated view in the source
 * view, casts it and stores it in the activity's field. For every view with an @OnClick method it
 * also keeps the view and attaches a debouncing listener that forwards to that method. unbind
 * reverses this by nulling the activity's fields, detaching the listeners and dropping the target,
 * and it may run only once.
 */
package com.pririren.singemall.ui.mine.setting;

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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The bound activity; set by the constructor and cleared at the end of unbind, which is how a
     * second unbind call is detected.
     */
    protected  T target;

    /**
     * One field per clickable view, held only so unbind can detach its listener; the three views
     * with no click method, tvTitle, tvBindStatus and tvCacheSize, have no such field.
     */
    private View btnLeftView;
    private View llUserInfoView;
    private View llBindAccountView;
    private View llRenameView;
    private View llChangePwdView;
    private View llChangePayPwdView;
    private View llClearCacheView;
    private View llAboutShopView;
    private View llFeedBackView;
    private View tvExitAccountView;

    /**
     * Must run on the UI thread. Any missing view, or a view of the wrong type, throws here,
     * naming the field and method from the description string, so a layout change that drops an id
     * fails at bind time and not on first click.
     */
    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // Reused for each clickable view: it is found, cast into the target field, kept, and given
        // its listener in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onLeftViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to
        // the main thread runs, so a fast double tap calls the handler once; doClick then calls
        // the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftViewClicked();
            }
        });
        // Display-only views are found and type-checked in one call and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo' and method 'onLlUserInfoClicked'");
        target.llUserInfo = Utils.castView(view, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
        llUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlUserInfoClicked();
            }
        });
        target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tvBindStatus, "field 'tvBindStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bindAccount, "field 'llBindAccount' and method 'onLlBindAccountClicked'");
        target.llBindAccount = Utils.castView(view, R.id.ll_bindAccount, "field 'llBindAccount'", LinearLayout.class);
        llBindAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlBindAccountClicked();
            }
        });
        // The rename row's id is ll_rename while its field is llRename; the description string
        // uses the field name.
        view = Utils.findRequiredView(source, R.id.ll_rename, "field 'llRename' and method 'onLlRenameClicked'");
        target.llRename = Utils.castView(view, R.id.ll_rename, "field 'llRename'", LinearLayout.class);
        llRenameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlRenameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePwd, "field 'llChangePwd' and method 'onLlChangePwdClicked'");
        target.llChangePwd = Utils.castView(view, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
        llChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlChangePwdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePayPwd, "field 'llChangePayPwd' and method 'onLlChangePayPwdClicked'");
        target.llChangePayPwd = Utils.castView(view, R.id.llChangePayPwd, "field 'llChangePayPwd'", LinearLayout.class);
        llChangePayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlChangePayPwdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llClearCache, "field 'llClearCache' and method 'onLlClearCacheClicked'");
        target.llClearCache = Utils.castView(view, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
        llClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlClearCacheClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAboutShop, "field 'llAboutShop' and method 'onLlAboutShopClicked'");
        target.llAboutShop = Utils.castView(view, R.id.llAboutShop, "field 'llAboutShop'", LinearLayout.class);
        llAboutShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlAboutShopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFeedBack, "field 'llFeedBack' and method 'onLlFeedBackClicked'");
        target.llFeedBack = Utils.castView(view, R.id.llFeedBack, "field 'llFeedBack'", LinearLayout.class);
        llFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlFeedBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExitAccount, "field 'tvExitAccount' and method 'onTvExitAccountClicked'");
        target.tvExitAccount = Utils.castView(view, R.id.tvExitAccount, "field 'tvExitAccount'", TextView.class);
        tvExitAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvExitAccountClicked();
            }
        });
        // tvCacheSize is bound last, after all the listeners, and like tvTitle it has no click
        // handler.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);



    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // All thirteen view fields in the activity are nulled so the activity no longer holds
        // views after unbinding.
        target.btnLeft = null;
        target.tvTitle = null;
        target.llUserInfo = null;
        target.tvBindStatus = null;
        target.llBindAccount = null;
        target.llRename = null;
        target.llChangePwd = null;
        target.llChangePayPwd = null;
        target.llClearCache = null;
        target.llAboutShop = null;
        target.llFeedBack = null;
        target.tvExitAccount = null;
        target.tvCacheSize = null;

        // Each of the ten kept views loses its listener, which held the target, before the
        // reference is dropped.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llBindAccountView.setOnClickListener(null);
        llBindAccountView = null;
        llRenameView.setOnClickListener(null);
        llRenameView = null;
        llChangePwdView.setOnClickListener(null);
        llChangePwdView = null;
        llChangePayPwdView.setOnClickListener(null);
        llChangePayPwdView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        llAboutShopView.setOnClickListener(null);
        llAboutShopView = null;
        llFeedBackView.setOnClickListener(null);
        llFeedBackView = null;
        tvExitAccountView.setOnClickListener(null);
        tvExitAccountView = null;

        // Cleared last so the null check above catches any later call.
        this.target = null;
    }
}
