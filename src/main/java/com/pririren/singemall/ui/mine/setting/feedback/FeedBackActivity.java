/*
 * Feedback screen: it takes free text from one field and refuses to send it while empty. Otherwise
 * it passes the text to its presenter, which posts it and answers through onFeedBack.
 */
package com.pririren.singemall.ui.mine.setting.feedback;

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

public class FeedBackActivity extends MVPBaseActivity<FeedBackContract.View,FeedBackPresenter> implements FeedBackContract.View{
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");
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

        // Fills the bound view fields and click handlers; they are null before this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @Override
    public void onFeedBack(int result, String msg) {
        // A result of 1 closes the screen after a successful send; the message is toasted either
        // way, so a failure leaves the text in place for another try.
        if (result == 1) finish();
        showToast(msg);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String content=etContent.getText().toString();
        // An empty entry shows the field's hint as the prompt instead of sending; text of only
        // spaces is not empty and is sent.
        if(TextUtils.isEmpty(content)){
            showToast(etContent.getHint().toString());
            return;
        }
        mPresenter.feedBack(content);
    }
}
