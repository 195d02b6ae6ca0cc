/*
 * Registration screen fragment. Tapping the code link checks the phone and asks RegisterPresenter
 * for an SMS code; a successful reply starts a countdown on that link through
 * SendCodeTextTimerHelper, under the key in Tag. Tapping register checks agreement, non-empty
 * fields and matching passwords before the presenter posts the form. onRegister closes the host
 * activity on success. The social icons post the same LoginEvent codes as the login screen.
 */
package com.pririren.singemall.ui.account.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.SendCodeTextTimerHelper;
import com.pririren.singemall.base.z.mvp.MVPBaseFragment;
import com.pririren.singemall.model.LoginEvent;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends MVPBaseFragment<RegisterContract.View, RegisterPresenter>
        implements RegisterContract.View {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.ckAgree)
    CheckBox ckAgree;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivWeiBo)
    ImageView ivWeiBo;
    Unbinder unbinder;

    /**
     * Key shared by load in onFirstIn and startTimer in onGetCode. Both must use the same value to
     * refer to the same countdown.
     */
    private String Tag = "register";


    @Override
    protected int getLayoutId() {
        return R.layout.frag_register_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

        // Registers tvGetCode with the helper under Tag before any timer is started for it.
        SendCodeTextTimerHelper.with(getActivity( )).load(Tag, tvGetCode);
    }

    @Override
    protected void initView_Bindings() {

    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    protected void onDestroyed() {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tvGetCode)
    public void onTvGetCodClicked() {
        String mobile = etPhone.getText( ).toString( );
        // Only the phone must be non-empty to request a code; the other fields may still be blank.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入" + etPhone.getHint( ).toString( ));
            return;
        }
        mPresenter.getCode(mobile, 1, getContext( ));

    }

    @OnClick(R.id.tvAgreement)
    public void onTvAgreementClicked() {
        CustomWebViewActivity.start(getContext( ), getString(R.string.agreeMent),
                "https://api.mall.example/Api/PublicApi/protocol");

    }

    @OnClick(R.id.tvRegister)
    public void onTvRegisterClicked() {
        String mobile = etPhone.getText( ).toString( );
        String code = etCode.getText( ).toString( );
        String password = etPassword.getText( ).toString( );
        String repassword = etPassword2.getText( ).toString( );
        String user_no = etInviteCode.getText( ).toString( );
        // Checks run in a fixed order and stop at the first failure: agreement box, phone, code,
        // password, confirmation, then equality. Example: with the box checked and passwords "abc"
        // and "abd", every emptiness check passes and the mismatch toast stops the request. The
        // invite code is never checked, so an empty string can be sent as user_no.
        if (!ckAgree.isChecked()) {
            showToast("请勾选同意" + getString(R.string.agreeMent));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入" + etPhone.getHint( ).toString( ));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入" + etCode.getHint( ).toString( ));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入" + etPassword.getHint( ).toString( ));
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            showToast("请输入" + etPassword2.getHint( ).toString( ));
            return;
        }

        if (!password.equals(repassword)) {
            showToast("两次输入的密码不一致");
            return;
        }

        // The host activity, not getContext(), is handed to the presenter as the callback's
        // context.
        mPresenter.register(mobile, code, password, repassword, user_no, getActivity( ));


    }


    @OnClick(R.id.ivWeChat)
    public void onIvWeChatClicked() {
        // Posts the same code, 18, as LoginFragment's ivWeChat handler.
        EventBus.getDefault( ).post(new LoginEvent(18));
    }

    @OnClick(R.id.ivWeiBo)
    public void onIvWeiBoClicked() {
        EventBus.getDefault( ).post(new LoginEvent(19));
    }

    @Override
    public void onRegister(int result, String info, UserinfoModel model) {
        // Only result 1 closes the screen. The server message is toasted either way, so on failure
        // the user stays on the filled form.
        if (result == 1) {
            getActivity( ).finish( );

        }
        showToast(info);
    }

    @Override
    public void onLogin(int result, String info, UserinfoModel model) {
        if (result == 1) {
            getActivity( ).finish( );

        }
        showToast(info);
    }

    @Override
    public void onGetCode(int result, String info) {
        // The countdown starts only after the server accepts the request, so a failed request
        // leaves tvGetCode without a timer. 60 is passed as the timer length.
        if (result == 1) {
            SendCodeTextTimerHelper.with(getActivity( )).startTimer(Tag, tvGetCode, 60);
        }
        showToast(info);
    }
}
