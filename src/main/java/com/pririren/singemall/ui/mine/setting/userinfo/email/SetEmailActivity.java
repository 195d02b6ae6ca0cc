/*
 * Screen that edits the signed-in user's email address. It pre-fills the field from the
 * application's current user, refuses empty text, and hands the address to its presenter, which
 * posts it and answers through onSet. On a result of 1 the screen returns RESULT_OK to its caller
 * and closes; in every case the server's message is shown as a toast.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.email;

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

public class SetEmailActivity extends MVPBaseActivity<SetEmailContract.View, SetEmailPresenter> implements SetEmailContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_email)
    TextView et_email;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected int getLayoutId() {
        return R.layout.set_email_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("设置邮箱");

    }

    @Override
    protected void initView_Bindings() {

        // Any exception while reading the current user, such as a null user, is printed, and the
        // field keeps the text from the layout.
        try {
            et_email.setText(MyApplication.getInstance().getCurrentUser().getEmail());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this screen's views; until this runs
        // those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void onSet(int result, String msg) {
        // Only 1 counts as success. For example, result 0 leaves the screen open so the user can
        // retry, and only the message appears.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();
        }
        // Runs after finish() too, because finish() does not return early, so the message is shown
        // on success as well as failure.
        showToast(msg);
    }

    @OnClick(R.id.btnLeft)

    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        //设置邮箱
        String email = et_email.getText().toString();
        // isEmpty rejects only "", so whitespace such as "  " passes and is sent as is; for empty
        // input the field's hint text serves as the prompt.
        if (TextUtils.isEmpty(email)) {
            showToast(et_email.getHint().toString());
            return;
        }
        mPresenter.setUserEmail(email);

    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        et_email.setText("");
    }
}
