/*
 * Screen that sets the user's WeChat ID. Unlike the email and signature screens, it does not
 * pre-fill the field, and a single click handler serves back, clear and submit by switching on the
 * view id. Non-empty text goes to the presenter, whose reply arrives in onSet. A result of 1
 * returns RESULT_OK and closes the screen, and the message is toasted in every case.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setwechat;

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

public class SetWeChatActivity extends MVPBaseActivity<SetWeChatContract.View, SetWeChatPresenter> implements SetWeChatContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected int getLayoutId() {
        return R.layout.set_wechat_layout;
    }


    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("设置微信号");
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
        // Binds the annotated fields and the shared click handler to this screen's views; until
        // this runs they are null.
        ButterKnife.bind(this);
    }


    @Override
    public void onSet(int result, String msg) {
        // Success is only the code 1; a failure (0) keeps the screen open with the entered text so
        // the user can retry.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }


    /**
     * One method handles three ids; a new clickable view must be added both to this list and to
     * the switch below.
     */
    @OnClick({R.id.btnLeft, R.id.iv_clear, R.id.tv_submit})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_submit:
                String weixin = etInput.getText().toString();
                // Only "" is refused here, with the hint as the prompt; return leaves the handler
                // at once, so nothing is posted.
                if (TextUtils.isEmpty(weixin)) {
                    showToast(etInput.getHint().toString());
                    return;
                }
                mPresenter.setUserWeixin(weixin);
                break;
        }
    }
}
