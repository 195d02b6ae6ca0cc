/*
 * Screen that edits the user's personal signature. It shows a live character counter, pre-fills
 * the field from the current user, refuses empty text and passes the signature to its presenter,
 * which posts it and answers through onSet. A result of 1 returns RESULT_OK to the caller and
 * closes the screen; every result shows the server's message as a toast.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setsigninfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

public class SetSignInfoActivity extends MVPBaseActivity<SetSignInfoContract.View, SetSignInfoPresenter> implements SetSignInfoContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_sign)
    EditText etSign;

    @Override
    protected int getLayoutId() {
        return R.layout.set_sign_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("编辑个性签名");

    }

    @Override
    protected void initView_Bindings() {
        // The watcher is registered before the pre-fill below, so setting the saved signature also
        // updates the counter.
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 50; for example, a 12-character signature
                // shows "12/50". The int length is formatted through %s.
                tvCount.setText(String.format("%s/50", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A failure reading the current user, such as a null user, is printed, and the field and
        // counter keep their layout values.
        try {
            etSign.setText(MyApplication.getInstance().getCurrentUser().getSignature());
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
        // Binds the annotated fields, including tvSubmit and tvCount declared further down, and
        // the click handlers; until this runs they are null.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @Override
    public void onSet(int result, String msg) {
        // Only 1 counts as success and closes the screen with RESULT_OK. Any other code keeps it
        // open, and the toast below shows in both cases.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }


    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        //设置签名
        String signature = etSign.getText().toString();
        // Empty text is refused, with the hint shown as the prompt. Whitespace-only text still
        // passes and is sent unchanged.
        if (TextUtils.isEmpty(signature)) {
            showToast(etSign.getHint().toString());
            return;
        }
        mPresenter.setUserSignature(signature);
    }

    /**
     * Declared last but bound with the others; the text watcher writes the length into it each
     * time the signature changes.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
}
