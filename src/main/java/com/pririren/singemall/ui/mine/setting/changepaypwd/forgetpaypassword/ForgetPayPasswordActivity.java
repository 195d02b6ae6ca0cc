/*
 * Resets the payment password with an SMS code: the user enters a phone, requests a code, then
 * submits the phone, the code and a new password. The click handlers check the fields in order and
 * pass them to ForgetPayPasswordPresenter. Results come back through onGetCode and onSet as 1 for
 * success or 0 for failure. A successful code request starts a 60 countdown on the get-code text,
 * and a successful reset closes the screen.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.SendCodeTextTimerHelper;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class ForgetPayPasswordActivity extends MVPBaseActivity<ForgetPayPasswordContract.View, ForgetPayPasswordPresenter> implements ForgetPayPasswordContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_btnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_pay_password_layout;
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("忘记支付密码");
    }

    @Override
    protected void initView_Bindings() {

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

    @OnClick(R.id.tv_getCode)
    public void onTvGetCodeClicked() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        // Type 4 is sent here, where the bind-account screen sends 3. The presenter forwards it
        // unchanged to the smsCode endpoint.
        mPresenter.smsCode(phone, 4);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Fields are checked phone, then code, then password. The first empty one shows its hint
        // and stops, so a filled phone with an empty code never reaches the password check.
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
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(etPassword.getHint().toString());
            return;
        }
        mPresenter.findPaymentPassword(phone, code, password);
    }

    @Override
    public void onSet(int result, String msg) {
        // On success the screen finishes, but the message below is still shown, since finish()
        // does not return from this method.
        if (result == 1)
            finish();
        showToast(msg);
    }

    @Override
    public void onGetCode(int result, String msg) {
        // The timer key is a literal string here. This method makes no toast for either result,
        // unlike onSet.
        if (result == 1) {
            SendCodeTextTimerHelper.with(getContext()).startTimer("ForgetPayPasswordActivity", tvGetCode, 60);
        }
    }
}
