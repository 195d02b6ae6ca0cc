/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * then submits that code for checking. Clicks are validated locally and handed to
 * ForgetPwdStep1Presenter. The presenter answers through onSendCode and onCheckCode, with result 1
 * for success and 0 for failure. A passed check opens ForgetPwdStep2Activity with the phone
 * number. When that screen returns RESULT_OK, this one finishes too, so the user leaves both steps
 * together.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.SendCodeTextTimerHelper;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class ForgetPwdStep1Activity extends MVPBaseActivity<ForgetPwdStep1Contract.View, ForgetPwdStep1Presenter> implements ForgetPwdStep1Contract.View {


    /**
     * Key under which SendCodeTextTimerHelper tracks txtSendcode; load and startTimer must be
     * given the same tag.
     */
    private String SMSTag = ForgetPwdStep1Activity.class.getSimpleName();
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.txt_sendcode)
    TextView txtSendcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    /**
     * Request code for the step-two screen, matched again in onActivityResult.
     */
    private final static int REQ_NEW_PWD = 35;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_1;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("找回密码");
        // Binds txtSendcode to the helper under SMSTag before any countdown is started in
        // onSendCode.
        SendCodeTextTimerHelper.with(getContext()).load(SMSTag, txtSendcode);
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
    public void onSuccess(String info) {

    }

    @Override
    public void onFailed(String info) {

    }

    @Override
    public void onMessage(String info) {

    }

    @Override
    public void onSendCode(int result, String info) {

        if (result == 1) {
            // Only a sent code starts the 60-second countdown; the server message is shown either
            // way.
            SendCodeTextTimerHelper.with(getContext()).startTimer(SMSTag, txtSendcode, 60);

        }
        showToast(info);


    }

    @Override
    public void onCheckCode(int result, String info) {

        if (result == 1) {
            Intent intent = new Intent(getContext(), ForgetPwdStep2Activity.class);
            intent.putExtra("isChecked", true);
            // The number is read from the field again here rather than kept from the submit click.
            String mobile = etPhone.getText().toString();
            intent.putExtra("mobile", mobile);
            // Started for a result so that onActivityResult can close this screen once the new
            // password is saved.
            startActivityForResult(intent, REQ_NEW_PWD);

        }
        showToast(info);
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


    @OnClick(R.id.txt_sendcode)
    public void onTxtSendcodeClicked() {
        String mobile = etPhone.getText().toString();

        // An empty number never reaches the presenter, and the toast reuses the field's hint to
        // name what is missing.
        if (TextUtils.isEmpty(mobile)) {

            showToast("请输入" + etPhone.getHint().toString());
            return;
        }

        mPresenter.smsCode(mobile, 2);
    }

    @OnClick(R.id.txt_submit)
    public void onTxtSubmitClicked() {
        String mobile = etPhone.getText().toString();
        String code = etCode.getText().toString();

        if (TextUtils.isEmpty(mobile)) {

            showToast("请输入" + etPhone.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(code)) {

            showToast("请输入" + etCode.getHint().toString());
            return;
        }

        mPresenter.checkSmsCode(mobile, code);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_NEW_PWD && resultCode == RESULT_OK) {
            finish();
        }
    }
}
