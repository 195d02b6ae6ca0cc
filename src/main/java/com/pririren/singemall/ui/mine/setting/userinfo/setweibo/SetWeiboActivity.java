/*
 * Lets the user type a Weibo account and submit it through SetWeiboPresenter. Clicks on back,
 * clear and submit all go to one handler. Submit checks the text and passes it to the presenter,
 * which answers through onSet. A successful save returns RESULT_OK to the caller and closes the
 * screen. A failed one only shows the server's message and leaves the input in place for another
 * try.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setweibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class SetWeiboActivity extends MVPBaseActivity<SetWeiboContract.View, SetWeiboPresenter> implements SetWeiboContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.set_weibo_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

        tvTitle.setText("设置微博");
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
        // Fills the @BindView fields and attaches onViewClicked to the three ids; the view fields
        // stay null until this call returns.
        ButterKnife.bind(this);

    }


    @Override
    public void onSet(int result, String msg) {
        // The presenter passes 1 for a successful response and 0 for a failed one.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();

        }
        // Runs for both outcomes, so the user sees the server message either way.
        showToast(msg);
    }

    @OnClick({R.id.btnLeft, R.id.iv_clear, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // Back reports RESULT_CANCELED, since nothing was saved.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_submit:
                String weibo = etInput.getText().toString();
                // TextUtils.isEmpty rejects null and "", but text made only of spaces passes and
                // is sent as is.
                if (TextUtils.isEmpty(weibo)) {
                    // The field's hint doubles as the prompt for empty input.
                    showToast(etInput.getHint().toString());
                    return;
                }
                mPresenter.setUserWeibo(weibo);
                break;
        }
    }

}
