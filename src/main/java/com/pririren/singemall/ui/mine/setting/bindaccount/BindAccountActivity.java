/*
 * Lets the user bind a mobile number to the account: they enter a phone, request an SMS code, then
 * submit the phone and the code. The click handlers check the fields and pass them to
 * BindAccountPresenter. The presenter posts them and answers through onSendCode and onBindMobile,
 * with 1 for success and 0 for failure. A countdown on the send-code text starts only after a code
 * request succeeds, and a successful bind closes the screen.
 */
package com.pririren.singemall.ui.mine.setting.bindaccount;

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

public class BindAccountActivity extends MVPBaseActivity<BindAccountContract.View, BindAccountPresenter> implements BindAccountContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Passed as the key to both SendCodeTextTimerHelper calls below, so changing it in one place
     * means changing it in both.
     */
    private String Tag = "BindAccountActivity";

    @Override
    protected int getLayoutId() {

        return R.layout.bind_account_layout;
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        SendCodeTextTimerHelper.with(getContext()).load(Tag, tvSendCode);
    }

    @Override
    protected void initView_Bindings() {
        tvTitle.setText("账号绑定");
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
        // Binds the annotated view fields and click handlers to this activity.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_sendCode)
    public void onTvSendCodeClicked() {
        String phone = etPhone.getText().toString();
        // An empty number stops here, and the field's hint text is reused as the prompt.
        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        //3绑定账户
        mPresenter.smsCode(phone, 3);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(etCode.getHint().toString());
            return;
        }
        mPresenter.boundMobile(phone, code);
    }

    @Override
    public void onSendCode(int result, String msg) {
        // Result 1 comes only from the presenter's success path, and the countdown is set to 60.
        // The server message is toasted whether or not the request worked.
        if (result == 1)
            SendCodeTextTimerHelper.with(getContext()).startTimer(Tag, tvSendCode, 60);
        showToast(msg);
    }

    @Override
    public void onBindMobile(int result, String msg) {
        // finish() does not leave this method, so the server message is still toasted after a
        // successful bind.
        if (result == 1)
            finish();
        showToast(msg);
    }
}
