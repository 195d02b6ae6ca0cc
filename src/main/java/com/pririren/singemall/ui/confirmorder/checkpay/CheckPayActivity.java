/*
 * Pay-password screen that settles an order: the user enters a pay password, the server checks it,
 * and the order from the order_id Intent extra is then sent to remainingOrder. A tap on tv_next
 * calls CheckPayPresenter.checkOldPassword, whose success calls back checkOldPassword here. That
 * callback requests remainingOrder, and its success calls back remainingOrder, which opens
 * MyOrderActivity and finishes with result code 666.
 */
package com.pririren.singemall.ui.confirmorder.checkpay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword.ForgetPayPasswordActivity;
import com.tuo.customview.VerificationCodeView;

public class CheckPayActivity extends BaseActivity implements CheckPayContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_btnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.icv)
    VerificationCodeView icv;

    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Replaced in loadViewLayout by the Intent extra, which is null if the starting Intent has no
     * order_id.
     */
    String order_id = "";


    CheckPayContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_checkpay);
        ButterKnife.bind(this);
        // The presenter is created and attached before any click can arrive, so its callbacks
        // always have a view to call.
        presenter = new CheckPayPresenter(this);
        presenter.attachView(this);
        order_id = getIntent().getStringExtra("order_id");
        tvTitle.setText("余额支付");
    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }


    @OnClick({R.id.btnLeft, R.id.tv_forget, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_forget:
                //忘记密码
                Intent intent = new Intent(this, ForgetPayPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_next:
                //下一步（检查密码）
                UserinfoModel user = MyApplication.getInstance().getCurrentUser();
                // With no current user, MyApplication.Exit runs and the method returns before the
                // password is even read.
                if (user == null) {
                    MyApplication.Exit(context);
                    showToast("数据异常");
                    return;
                }
                String pwd = icv.getInputContent();
                // Only short input is rejected here: "12345" has length 5 and stops with a toast,
                // while six or more characters go on to the server check.
                if (pwd.length() < 6) {
                    showToast("密码不完整");
                    return;
                }
                //请求接口检查
                presenter.checkOldPassword(pwd);
                break;
        }
    }


    /**
     * Second step of the chain, reached from the password-check success callback, and it pays for
     * the order_id read at creation.
     */
    @Override
    public void checkOldPassword() {
        //支付密码正确，至此，开始进行支付
        presenter.remainingOrder(order_id);
    }

    @Override
    public void remainingOrder() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
        // setResult comes before finish so that result code 666 is delivered to the activity
        // waiting on this one's result.
        setResult(666);
        finish();
    }
}
