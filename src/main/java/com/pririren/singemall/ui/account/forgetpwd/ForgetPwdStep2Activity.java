/*
 * Runs the second step of password recovery, where the user sets a new password for the phone
 * number passed in from step one. It refuses to open unless the intent carries isChecked true and
 * a non-empty mobile. It checks that both password fields are filled and hands them to
 * ForgetPwdStep2Presenter. On result 1 it sets RESULT_OK and finishes, which tells step one to
 * finish as well.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class ForgetPwdStep2Activity extends MVPBaseActivity<ForgetPwdStep2Contract.View, ForgetPwdStep2Presenter> implements ForgetPwdStep2Contract.View {


    private String mobile;
    private boolean isChecked = false;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_2;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {


        // isChecked defaults to false, so any launch that did not come through a passed code check
        // closes at once.
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        mobile = getIntent().getStringExtra("mobile");
        if (!isChecked) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(mobile)) {

            showToast("号码不存在");
            finish();
            return;
        }


        tvTitle.setText("设置新密码");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }


    @OnClick(R.id.txt_submit)
    public void onTxtSubmitClicked() {
        String password = etPassword.getText().toString();
        String repassword = etPasswordAgain.getText().toString();

        // Only emptiness is checked here; both entries are sent as they are, without comparing
        // them locally.
        if (TextUtils.isEmpty(password)) {

            showToast("请输入" + etPassword.getHint().toString());
            return;
        }


        if (TextUtils.isEmpty(repassword)) {

            showToast("请输入" + etPasswordAgain.getHint().toString());
            return;
        }

        mPresenter.findpwdSave(mobile, password, repassword);
    }

    @Override
    public void onFindpwdSave(int result, String info) {
        // RESULT_OK is set before finishing so that step one's onActivityResult closes it too; on
        // failure this screen stays open and only the message is shown.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();

        }
        showToast(info);
    }
}
