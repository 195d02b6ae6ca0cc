/*
 * Shows the signed-in user's balance and links to the balance detail, recharge and withdraw
 * screens. onReady asks the presenter for user info, and the reply comes back through
 * onGetUserInfo, which writes the money value into the balance text. The header's back button
 * closes the screen, and its edit button, relabelled here, opens the detail list.
 */
package com.pririren.singemall.ui.mine.money.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.money.moneydetail.MoneyDetailActivity;
import com.pririren.singemall.ui.mine.money.recharge.RechargeActivity;
import com.pririren.singemall.ui.mine.money.withdraw.WithDrawActivity;

public class BalanceActivity extends MVPBaseActivity<BalanceContract.View, BalancePresenter> implements BalanceContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @Override
    protected int getLayoutId() {
        return R.layout.balance_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        // Reuses the shared header: the edit button is relabelled and made visible so it can open
        // the detail list.
        tvTitle.setText("余额");
        btnEdit.setText("明细");
        btnEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView_Bindings() {

    }

    @Override
    protected void onReady() {
        // Starts the screen's network load; the result arrives later in onGetUserInfo.
        mPresenter.getUserInfo();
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
        // Binds the annotated view fields and @OnClick handlers to this screen's views; the fields
        // stay null before this call.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.btnEdit)
    public void onBtnEditClicked() {
        gotoActivity(MoneyDetailActivity.class);
    }

    @OnClick(R.id.tv_recharge)
    public void onTvRechargeClicked() {
        gotoActivity(RechargeActivity.class);
    }

    @OnClick(R.id.tv_withdraw)
    public void onTvWithdrawClicked() {
        gotoActivity(WithDrawActivity.class);
    }

    @Override
    public void onGetUserInfo(int result, String msg, UserinfoModel userinfo) {
        // Only a success (1) updates the text, and a failure (0) leaves the balance as it was. A
        // success without a parsed model falls back to the user cached on the application.
        if (result == 1) {
            initText(userinfo == null ? MyApplication.getInstance().getCurrentUser() : userinfo);
        }
    }

    private void initText(UserinfoModel userinfo) {
        if (userinfo == null) {
            return;
        }
        // Puts the yuan sign in front of the server value as given, so a user_money of 12.50 shows
        // as ￥12.50, with no rounding or formatting.
        tvBalance.setText("￥" + userinfo.getUser_money());
    }
}
