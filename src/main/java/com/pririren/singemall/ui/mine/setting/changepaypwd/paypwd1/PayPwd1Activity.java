/*
 * First step of changing the pay password: the user types the current password into a code-entry
 * view, the presenter asks the server to check it, and a success opens the second step for a
 * result. Results chain back, so when step two returns RESULT_OK this screen also sets RESULT_OK
 * and finishes, and whoever started it learns that the change went through. The forget view opens
 * ForgetPayPasswordActivity instead, and the back button just closes the screen.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword.ForgetPayPasswordActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2.PayPwd2Activity;
import com.tuo.customview.VerificationCodeView;

/**
 * 修改支付密码
 */
public class PayPwd1Activity extends MVPBaseActivity<PayPwd1Contract.View, PayPwd1Presenter>
        implements PayPwd1Contract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_forget_oldPwd)
    TextView tv_forget_oldPwd;
    /**
     * Request code for the step-two screen; onActivityResult matches on it to tell that screen's
     * result apart from any other.
     */
    private static final int REQ_SET_PAY_PWD = 18;

    @Override
    protected int getLayoutId() {
        return R.layout.set_pay_pwd_step1_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("验证原始支付密码");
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

    @OnClick(R.id.tv_forget_oldPwd)
    public void onBtnForgetClicked() {
        gotoActivity(ForgetPayPasswordActivity.class);
    }

    @Override
    public void onCheck(int result, String msg, String pwd) {
        // 1 comes from the presenter's success callback and 0 from its failure callback; on
        // failure only the server's message is shown, and the user stays here to retry.
        if (result == 1) {
            PayPwd2Activity.start(this, REQ_SET_PAY_PWD);
        } else {
            showToast(msg);
        }
    }

    @OnClick(R.id.tv_next)
    public void onTvNextClicked() {
        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
        // Without a current user the screen calls MyApplication.Exit, shows a toast and sends no
        // request.
        if (user == null) {
            MyApplication.Exit(getContext());
            showToast("数据异常");
            return;
        }
        String pwd = icv.getInputContent();
        // Fewer than six characters, for example four entered, shows a toast and sends nothing;
        // six or more go to the server as typed.
        if (pwd.length() < 6) {
            showToast("密码不完整");
            return;
        }
        mPresenter.checkOldPassword(pwd);
    }

    /**
     * The caller gets the outcome in its own onActivityResult with its requestCode; this screen
     * sets RESULT_OK only after step two reports success.
     */
    public static void start(final Activity context, int requestCode) {
        Intent intent = new Intent(context, PayPwd1Activity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SET_PAY_PWD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
