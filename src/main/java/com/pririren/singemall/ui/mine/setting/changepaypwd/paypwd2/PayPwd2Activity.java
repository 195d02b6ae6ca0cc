/*
 * Second step of the pay-password flow: the user enters a new password, the presenter sends it to
 * the server, and on success this screen returns RESULT_OK to its starter and closes. The first
 * step starts it with a request code and finishes itself when that result comes back.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.tuo.customview.VerificationCodeView;

/**
 * 设置支付密码第二步
 */
public class PayPwd2Activity extends MVPBaseActivity<PayPwd2Contract.View, PayPwd2Presenter>
        implements PayPwd2Contract.View{


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.set_pay_pwd_step2_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("设置新支付密码");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initView_Bindings() {
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    /**
     * The toast shows the server message in both cases; on success it appears after setResult and
     * finish, and on failure the screen stays open for another attempt.
     */
    @Override
    public void onSet(int result, String msg) {
        if (result == 1) {
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String pay_password = icv.getInputContent();
        // Same six-character minimum as step one: a shorter entry is turned down with a toast and
        // no request.
        if (pay_password.length() < 6) {
            showToast("密码不完整");
            return;
        }
        mPresenter.setPayPassword(pay_password);
    }


    /**
     * Uses startActivityForResult so that the caller receives the RESULT_OK set in onSet.
     */
    public static void start(final Activity context, int requestCode) {
        Intent intent = new Intent(context, PayPwd2Activity.class);
        context.startActivityForResult(intent, requestCode);
    }
}
