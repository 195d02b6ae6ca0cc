/*
 * Lets the user bind an inviter code once. initView_Bindings reads the current user from
 * MyApplication. If a parent number is already set, it shows that number in a locked field with a
 * grey, unclickable button. Otherwise it enables the field and a pink bind button. Submitting
 * checks again for an existing binding and for a non-empty code before calling the presenter.
 * onBind closes the screen on success and shows the server message in both cases.
 */
package com.pririren.singemall.ui.mine.myinviter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.UserinfoModel;

/**
 * 我的推荐人
 */
public class MyInviterActivity extends MVPBaseActivity<MyInviterContract.View, MyInviterPresenter>
        implements MyInviterContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.my_inviter_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的推荐人");
    }

    @Override
    protected void initView_Bindings() {
        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
        // With no current user, neither branch runs, so the views keep their layout defaults.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getParent_no())) {
                etCode.setText(user.getParent_no());
                etCode.setEnabled(false);
                tvSubmit.setClickable(false);
                tvSubmit.setBackgroundResource(R.drawable.shape_my_inventer_gray_bg);
                tvSubmit.setText("已绑定");
            } else {
                etCode.setEnabled(true);
                tvSubmit.setClickable(true);
                tvSubmit.setBackgroundResource(R.drawable.shape_my_inventer_pink_bg);
                tvSubmit.setText("绑定");
            }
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
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }


    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
        if (user != null) {
            // An existing parent number makes the submit a no-op, whatever state the button is in.
            if (!TextUtils.isEmpty(user.getParent_no())) {
                return;
            }
        }
        // The code is taken as typed, without trimming, so a code made only of spaces passes the
        // empty check.
        String user_no = etCode.getText().toString();
        if (TextUtils.isEmpty(user_no)) {
            showToast("请输入推荐码");
            return;
        }
        mPresenter.bindUserParent(user_no);
    }

    @Override
    public void onBind(int result, String info) {
        // result 1 comes from the presenter's success path, which saves the parent number on the
        // current user right after this call; the message is shown for both outcomes.
        if (result == 1) {
            finish();
        }
        showToast(info);
    }
}
