/*
 * Settings screen for the signed-in user: each row opens another screen or acts in place, and the
 * back arrow finishes the activity. initView_Bindings reads the current user from the application.
 * onReady shows the cache size and asks SettingPresenter for fresh user info, which comes back
 * through onGetUserInfo and replaces the user field. The rename and pay-password handlers branch
 * on that field, while the bind-account handler reads the application's user again.
 */
package com.pririren.singemall.ui.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.DialogManager;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.setting.bindaccount.BindAccountActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd1.PayPwd1Activity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2.PayPwd2Activity;
import com.pririren.singemall.ui.mine.setting.changepwd.ChangePwdActivity;
import com.pririren.singemall.ui.mine.setting.feedback.FeedBackActivity;
import com.pririren.singemall.ui.mine.setting.realname.RealNameActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.UserinfoActivity;
import com.pririren.singemall.util.utilcode.FileUtils;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;

public class SettingActivity extends MVPBaseActivity<SettingContract.View, SettingPresenter> implements SettingContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tvBindStatus)
    TextView tvBindStatus;
    @BindView(R.id.ll_bindAccount)
    LinearLayout llBindAccount;
    @BindView(R.id.llChangePwd)
    LinearLayout llChangePwd;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.llAboutShop)
    LinearLayout llAboutShop;
    @BindView(R.id.llFeedBack)
    LinearLayout llFeedBack;
    @BindView(R.id.tvExitAccount)
    TextView tvExitAccount;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.llChangePayPwd)
    LinearLayout llChangePayPwd;
    @BindView(R.id.ll_rename)
    LinearLayout llRename;
    /**
     * Set in initView_Bindings and replaced by onGetUserInfo on success; read by the rename and
     * pay-password handlers.
     */
    private UserinfoModel user;
    /**
     * Request codes handed to the pay-password screens: 18 for changing an existing pay password,
     * 19 for setting one.
     */
    private static final int REQ_CHANGE_PAY_PWD = 18;
    private static final int REQ_SET_PAY_PWD = 19;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("设置");
    }

    @Override
    protected void initView_Bindings() {
        // With no current user nothing here can be shown, so it toasts, exits the account and
        // returns before tvBindStatus is touched.
        user = MyApplication.getInstance().getCurrentUser();
        if (user == null) {
            showToast("用户数据异常");
            MyApplication.Exit(getContext());
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing mobile shows as unbound and
        // anything else as bound.
        tvBindStatus.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定" : "已绑定");
    }

    @Override
    protected void onReady() {
        showCacheSize();
        mPresenter.getUserInfo();
    }

    private void showCacheSize() {
        // Only the internal cache directory is measured, and the value from FileUtils.getDirSize
        // is shown as it comes back.
        tvCacheSize.setText(FileUtils.getDirSize(getCacheDir()) + "");
    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife looks the annotated views up in the activity's content view, so binding must
        // follow whatever sets that view; any bound field read before this line is still null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.llUserInfo)
    public void onLlUserInfoClicked() {
        gotoActivity(UserinfoActivity.class);
    }


    @OnClick(R.id.ll_bindAccount)
    public void onLlBindAccountClicked() {
        // Reads the application's user again instead of the field, so a mobile stored there after
        // this screen loaded already counts as bound; with no user the click does nothing.
        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            showToast("当前号码已绑定手机号");
            return;
        }
        gotoActivity(BindAccountActivity.class);
    }

    @OnClick(R.id.ll_rename)
    public void onLlRenameClicked() {
        // States 0 and 2 stop with a toast; state 1 toasts that the submission was rejected and
        // still opens the real-name screen to resubmit, as does any other value.
        if (user.getVerify_state() == 0) {
            showToast("审核中");
            return;
        }
        if (user.getVerify_state() == 1) {
            showToast("被拒绝,请重新提交");
        }
        if (user.getVerify_state() == 2) {
            showToast("已认证");
            return;
        }
        gotoActivity(RealNameActivity.class);
    }

    @OnClick(R.id.llChangePwd)
    public void onLlChangePwdClicked() {
        gotoActivity(ChangePwdActivity.class);
    }

    @OnClick(R.id.llChangePayPwd)
    public void onLlChangePayPwdClicked() {
        // A pay_password of 1 opens the change flow with code 18; any other value opens the set
        // flow with code 19.
        if (user.getPay_password() == 1) {
            PayPwd1Activity.start(SettingActivity.this, REQ_CHANGE_PAY_PWD);
        } else {
            PayPwd2Activity.start(SettingActivity.this, REQ_SET_PAY_PWD);
        }
    }

    @OnClick(R.id.llClearCache)
    public void onLlClearCacheClicked() {
        // 清空缓存
        new AlertDialog.Builder(getContext()).setMessage("确认要清除缓存吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both cache directories are emptied on the UI thread between showing and
                        // dismissing the progress dialog, then the size is measured again.
                        DialogManager.showDialog(getContext(), "清除缓存...");
                        FileUtils.deleteAllInDir(getExternalCacheDir());
                        FileUtils.deleteAllInDir(getCacheDir());
                        DialogManager.dissmiss();
                        showCacheSize();
                        showToast("清除成功!");
                    }
                })
                .setNegativeButton("取消", null).show();


    }

    @OnClick(R.id.llAboutShop)
    public void onLlAboutShopClicked() {
        String url = "https://shop.example/Api/AboutApi/about";
        CustomWebViewActivity.start(getContext(), "关于商城", url);
    }

    @OnClick(R.id.llFeedBack)
    public void onLlFeedBackClicked() {
        gotoActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.tvExitAccount)
    public void onTvExitAccountClicked() {
        // Logging out uses the same MyApplication.Exit call that runs when no user is loaded.
        MyApplication.Exit(getContext());
    }

    @OnClick(R.id.btnLeft)
    public void onLeftViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetUserInfo(int result, String msg, UserinfoModel userinfo) {
        // Only result 1 changes anything; a null model on success falls back to the application's
        // stored user, and a failure leaves the field and label as they were.
        if (result == 1) {
            if (userinfo == null) {
                user = MyApplication.getInstance().getCurrentUser();
            } else {
                user = userinfo;
            }
            // A number bound meanwhile shows on return.
            tvBindStatus.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定" : "已绑定");
        }
    }
}
