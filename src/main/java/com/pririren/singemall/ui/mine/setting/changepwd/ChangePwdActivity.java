/*
 * Screen for changing the account password. It reads the old password, the new one and its repeat,
 * and refuses to submit while any field is empty. It then hands the three strings to its
 * presenter, which posts them and reports back through onEdit. A success code closes the screen,
 * and the server's message is shown either way.
 */
package com.pririren.singemall.ui.mine.setting.changepwd;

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

public class ChangePwdActivity extends MVPBaseActivity<ChangePwdContract.View, ChangePwdPresenter> implements ChangePwdContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_password_old)
    EditText etPasswordOld;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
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

        // Fills the @BindView fields and wires the @OnClick handlers; those fields stay null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onEdit(int result, String msg) {
        // A result of 1 means the server accepted the change, so the screen closes; the message is
        // toasted for both outcomes.
        if (result == 1) finish();
        showToast(msg);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.txt_submit)
    public void onTxtSubmitClicked() {
        String oldPassWord=etPasswordOld.getText().toString();
        String password=etPasswordNew.getText().toString();
        String repassword=etPasswordAgain.getText().toString();
        // Each empty field stops submission and shows that field's hint text as the prompt. Fields
        // are checked old, new, then repeat, so only the first blank one is reported. Only
        // emptiness is checked here: the new password and its repeat are not compared, and both
        // are sent.
        if(TextUtils.isEmpty(oldPassWord)){
            showToast(etPasswordOld.getHint().toString());
            return;
        }
        if(TextUtils.isEmpty(password)){
            showToast(etPasswordNew.getHint().toString());
            return;
        }
        if(TextUtils.isEmpty(repassword)){
            showToast(etPasswordAgain.getHint().toString());
            return;
        }
        mPresenter.editUserPassword(oldPassWord,password,repassword);
    }
}
