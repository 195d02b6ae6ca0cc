/*
 * Form for adding an account: the user picks one of two account types, enters an account number
 * and a holder name, and submits. The submit handler checks the fields, then sends the data
 * through the presenter. onAdd closes the screen with RESULT_OK on success, which makes
 * AccountListActivity reload its first page.
 */
package com.pririren.singemall.ui.mine.money.addaccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class AddAccountActivity extends MVPBaseActivity<AddAccountContract.View, AddAccountPresenter>
        implements AddAccountContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ckAlipay)
    CheckBox ckAlipay;
    @BindView(R.id.ckWechat)
    CheckBox ckWechat;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutId() {
        return R.layout.add_account_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("添加账户");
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

    @OnClick(R.id.ll_alipay)
    public void onLlAlipayClicked() {
        // The two rows act as a radio pair: choosing one unchecks the other.
        ckAlipay.setChecked(true);
        ckWechat.setChecked(false);
    }

    @OnClick(R.id.ll_wechat)
    public void onLlWechatClicked() {
        ckWechat.setChecked(true);
        ckAlipay.setChecked(false);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Type stays 1 when neither box is checked; if both were checked, the later test makes it
        // 2.
        int type = 1;
        if (ckAlipay.isChecked()){
            type = 1;
        }
        if (ckWechat.isChecked()){
            type = 2;
        }
        String bank_num = etAccount.getText().toString();
        String cardHolder = etName.getText().toString();
        // An empty field stops the submit and shows that field's own hint as the prompt; the
        // account is checked first, so at most one message appears.
        if (TextUtils.isEmpty(bank_num)){
            showToast(etAccount.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(cardHolder)){
            showToast(etName.getHint().toString());
            return;
        }
        mPresenter.addBank(type,bank_num,cardHolder);
    }

    @Override
    public void onAdd(int result, String msg) {
        // Only success sets RESULT_OK and closes; on failure the form stays filled so the user can
        // retry, and the server message is shown either way.
        if (result == 1){
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }
}
