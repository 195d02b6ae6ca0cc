/*
 * Login screen fragment. It reads the phone and password from bound fields, checks that both are
 * non-empty, and asks LoginPresenter to log in. The presenter answers through onLogin, which
 * closes the host activity on success. A checkbox or its surrounding row switches password
 * masking, the forgot link opens ForgetPwdStep1Activity, and the two social icons post LoginEvent
 * codes on the default EventBus.
 */
package com.pririren.singemall.ui.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseFragment;
import com.pririren.singemall.model.LoginEvent;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.account.forgetpwd.ForgetPwdStep1Activity;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ckShowPwd)
    CheckBox ckShowPwd;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivWeiBo)
    ImageView ivWeiBo;
    @BindView(R.id.llCkShowPwd)
    View llCkShowPwd;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_login_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

    }

    @Override
    protected void initView_Bindings() {
        // Needs ckShowPwd already bound. Checked shows the password as plain text through
        // HideReturnsTransformationMethod; unchecked masks it again with
        // PasswordTransformationMethod.
        ckShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated root that the
        // @BindView ids are looked up in.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners. A second call would throw, because the
        // binding refuses to unbind twice.
        unbinder.unbind();
    }


    @OnClick(R.id.tvForget)
    public void onTvForgetClicked() {
        gotoActivity(ForgetPwdStep1Activity.class);

    }

    @OnClick(R.id.tvLogin)
    public void onTvLoginClicked() {
        String mobile = etPhone.getText().toString( );
        String password = etPassword.getText().toString( );

        // Phone is checked before password, so with both empty only the phone prompt shows.
        // TextUtils.isEmpty lets whitespace-only input through. Each toast puts a fixed prefix
        // before the field's own hint.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入" + etPhone.getHint( ).toString( ));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入" + etPassword.getHint( ).toString( ));
            return;
        }
        mPresenter.login(mobile, password, getContext( ));
    }

    @OnClick(R.id.ivWeChat)
    public void onIvWeChatClicked() {
        // Posts code 18 and returns at once. Anything that follows depends on a LoginEvent
        // subscriber.
        EventBus.getDefault( ).post(new LoginEvent(18));

    }

    @OnClick(R.id.ivWeiBo)
    public void onIvWeiBoClicked() {
        // Same as the ivWeChat handler, but with code 19.
        EventBus.getDefault( ).post(new LoginEvent(19));

    }

    @OnClick(R.id.llCkShowPwd)
    public void onCkShowPwdClicked() {
        // Toggling the box fires its change listener, so tapping the row flips masking exactly as
        // tapping the box would.
        ckShowPwd.toggle( );
    }

    @Override
    public void onLogin(int result, String info, UserinfoModel model) {
        // result is 1 only from the presenter's success path. On 0 the screen stays open; the server
        // message is shown in both cases.
        if (result == 1) {
            getActivity( ).finish( );
        }
        showToast(info);
    }
}
