/*
 * Lets the user pick a payout account and request a withdrawal of an entered amount. Tapping the
 * account row opens AccountListActivity for a result, and the JSON it returns becomes
 * mAccountModel. That model fills the account row and must be set before submit. Submit checks the
 * account, then the amount, and hands both to the presenter, whose reply arrives in onResult.
 */
package com.pririren.singemall.ui.mine.money.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.money.accountlist.AccountListActivity;
import com.pririren.singemall.ui.mine.money.accountlist.AccountModel;

public class WithDrawActivity extends MVPBaseActivity<WithDrawContract.View, WithDrawPresenter> implements WithDrawContract.View {


    /**
     * Request code that tags the account picker launch, so onActivityResult handles only that
     * reply.
     */
    private static final int REQ_ACCOUNT = 0x11;
    @BindView(R.id.btnLeft) ImageView btnLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.et_money) EditText etMoney;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.iv_img) ImageView ivImg;
    @BindView(R.id.ll_selectText) LinearLayout llSelectText;
    @BindView(R.id.ll_account) LinearLayout llAccount;


    @Override
    protected int getLayoutId() {
        return R.layout.with_draw_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("余额提现");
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
    public void onViewClicked() {
        finish();
    }


    /**
     * Set only by a successful account pick. It stays null until then, which blocks submit.
     */
    private AccountModel mAccountModel;

    /**
     * Both the empty-state prompt and the filled account row open the same picker.
     */
    @OnClick({R.id.ll_account, R.id.ll_selectText})
    public void onLlAccountClicked() {
        Intent intent = new Intent(this, AccountListActivity.class);
        startActivityForResult(intent, REQ_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the current selection as it is.
        if (requestCode == REQ_ACCOUNT && resultCode == RESULT_OK) {
            String bank = data.getStringExtra("data");
            // The picker returns the account as a JSON string under the "data" extra.
            mAccountModel = JSON.parseObject(bank, AccountModel.class);
            if (mAccountModel != null) {
                tvName.setText(mAccountModel.getCardholder());
                tvAccount.setText("账户：" + mAccountModel.getBank_num());
                // A bank_type of 1 selects the first payment icon, and every other value shows the
                // second.
                ivImg.setImageResource(mAccountModel.getBank_type() == 1 ? R.mipmap.pay_icon_alipay : R.mipmap.pay_icon_wechat);
                // Hiding the prompt leaves the filled account row visible. A reply that parses to
                // null brings the prompt back.
                llSelectText.setVisibility(View.GONE);
            } else {
                llSelectText.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String money = etMoney.getText().toString();
        // The account is checked before the amount, so with neither set only the account message
        // is toasted.
        if (mAccountModel == null || TextUtils.isEmpty(mAccountModel.getId())) {
            showToast("请选择账户");
            return;
        }
        String bank = mAccountModel.getId();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
            return;
        }
        // The amount goes on as the entered text. The account's id is sent, not its number.
        mPresenter.withdrawUserMoney(money, bank);
    }

    @Override
    public void onResult(int result, String msg) {
        // Only a success closes the screen. The server message is toasted either way, even after
        // finish.
        if (result == 1) {
            finish();
        }
        showToast(msg);
    }
}
