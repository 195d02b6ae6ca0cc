/*
 * Edits the current user's nickname. The field starts with the stored nickname, and submit sends
 * the non-empty text through UserNamePresenter. onSet closes the screen with RESULT_OK when the
 * server accepts the change. Back closes without setting a result, and the clear icon empties the
 * field.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.username;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class UserNameActivity extends MVPBaseActivity<UserNameContract.View, UserNamePresenter> implements UserNameContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.set_username_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

        tvTitle.setText("设置用户名");
    }


    @Override
    protected void initView_Bindings() {
        try {
            // Any exception while reading the current user's nickname is printed and swallowed;
            // the field keeps its layout text and the screen still opens.
            etName.setText(MyApplication.getInstance().getCurrentUser().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
        }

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
    public void onSet(int result, String msg) {
        if (result == 1) {
            setResult(RESULT_OK);
            // Only a successful save closes the screen; on failure the edited text stays for
            // another try.
            finish();
        }
        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        // No setResult is called, so the caller receives RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {

        String nickename = etName.getText().toString();
        // Empty text is refused with the field's hint as the message; text made only of spaces is
        // not caught by TextUtils.isEmpty.
        if (TextUtils.isEmpty(nickename)) {
            showToast(etName.getHint().toString());
            return;
        }
        mPresenter.setUserNickname(nickename);

    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        etName.setText("");
    }
}
