/*
 * Connects PayPwd1Activity's annotated fields and click handlers to its layout: the constructor
 * looks up each view in source, casts it to the field's type and, for the three clickable views,
 * installs a debouncing listener that calls the matching activity method. The clickable views are
 * kept in fields so that unbind can remove those listeners, then null the activity's view fields
 * and this binding's target.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd1;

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

public class PayPwd1Activity_ViewBinding<T extends PayPwd1Activity> implements Unbinder {

    protected T target;

    private View btnLeftView;

    private View tvNextView;

    @UiThread
    public PayPwd1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLeftClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvNextClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forget_oldPwd, "field 'tv_forget_oldPwd' and method 'onBtnForgetClicked'");
        target.tv_forget_oldPwd = Utils.castView(view, R.id.tv_forget_oldPwd, "field 'tv_forget_oldPwd'", TextView.class);
        tv_forget_oldPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnForgetClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind call finds it null and throws instead
        // of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.btnLeft = null;
        target.tvTitle = null;
        target.icv = null;
        target.tvNext = null;
        target.tv_forget_oldPwd = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tv_forget_oldPwdView.setOnClickListener(null);
        tv_forget_oldPwdView = null;

        this.target = null;
    }

    private View tv_forget_oldPwdView;
}
