/*
 * Hosts the register and login forms as two fragments in one container, switches between them from
 * the tab rows, and runs WeChat and Sina Weibo sign-in. A LoginEvent arriving over EventBus picks
 * the platform and sets login_type. The platform callback then passes the user's id, name and
 * avatar to the presenter, which answers through onThirdLogin. A successful sign-in finishes the
 * activity, and finish relaunches MainActivity when the screen was opened with the shouldLogin
 * extra.
 */
package com.pririren.singemall.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.LoginEvent;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.account.login.LoginFragment;
import com.pririren.singemall.ui.account.mob.LoginApi;
import com.pririren.singemall.ui.account.mob.OnLoginListener;
import com.pririren.singemall.ui.account.mob.UserInfo;
import com.pririren.singemall.ui.account.register.RegisterFragment;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAndRegisterActivity extends MVPBaseActivity<LoginAndRegisterContract.View, LoginAndRegisterPresenter> implements LoginAndRegisterContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.lineRegister)
    View lineRegister;
    @BindView(R.id.llRegister)
    LinearLayout llRegister;
    @BindView(R.id.lineLogin)
    View lineLogin;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Parallel to tags: index 0 is register and index 1 is login, and showFragment and the two tab
     * handlers rely on that order.
     */
    Fragment[] frags = {new RegisterFragment(), new LoginFragment()};
    String[] tags = {"register" ,"login"};
    private Fragment currentFragment;
    private boolean shouldLogin = false;/*是否是来自“登录后前往首页”*/
    @Override
    protected int getLayoutId() {
        return R.layout.login_register_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        // Read once on first entry; when true, every exit through finish (back arrow or successful
        // sign-in) also starts MainActivity.
        shouldLogin = getIntent().getBooleanExtra("shouldLogin" ,false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_login_half_transparent_bg)
                .titleBar((View)btnLeft.getParent())
                .init();
        // Paired with the unregister in onDestroyed; without it the LoginEvent handler never runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView_Bindings() {
        FragmentManager fm = getSupportFragmentManager();
        // Each fragment is added under its tag and hidden at once, so both stay in the container
        // and later switches only toggle visibility instead of recreating them.
        for (int i = 0; i < frags.length; i++) {
            fm.beginTransaction().add(R.id.flContainer, frags[i], tags[i]).commit();
            fm.beginTransaction().hide(frags[i]).commit();
        }
        showFragment(1);
    }

    /**
     * Shows the fragment at index, hides the other and moves the underline to the matching tab; an
     * index other than 0 or 1 throws from the array access.
     */
    private void showFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().show(frags[index]).commit();
        for (int j = 0; j < frags.length; j++) {
            if (index == j){
                fm.beginTransaction().show(frags[j]).commit();
            }else {
                fm.beginTransaction().hide(frags[j]).commit();
            }
        }
        lineRegister.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        lineLogin.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onReady() {

    }

    /**
     * Type 18 sets login_type 1 and starts WeChat login, type 19 sets login_type 2 and starts Sina
     * Weibo login, and other types are ignored. login_type must be set first because the login
     * listener reads it later. The calls resolve to the private String overloads, not back to this
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdLogin(LoginEvent event){
        switch (event.getType()){
            case 18:
                login_type = 1;
                thirdLogin(Wechat.NAME);
                break;
            case 19:
                login_type = 2;
                thirdLogin_weibo(SinaWeibo.NAME);
                break;
        }
    }


    @Override
    protected void onDestroyed() {
        ImmersionBar.with(this).reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPaused() {

    }

    private void thirdLogin(String platformName) {
        MobSDK.init(this);
        Platform  platform = ShareSDK.getPlatform(platformName);
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法，第一个参数为平台名称
        api.setPlatform(platform.getName());
        api.setOnLoginListener(new OnLoginListener() {
            public boolean onLogin(String platformString, HashMap<String, Object> res) {
                String unionid = "";
                // Takes the "unionid" entry from the result map as the openid; if no such key is
                // present, an empty string is sent.
                Iterator<Map.Entry<String,Object>> ite = res.entrySet().iterator();
                while (ite.hasNext()){
                    Map.Entry entry = ite.next();
                    if ("unionid".equals(entry.getKey())){
                        unionid = (String) entry.getValue();
                        break;
                    }
                }
                PlatformDb platformDb=platform.getDb();
                // login_type becomes the three_party text, for example "1" for WeChat.
                mPresenter.thirdLogin(unionid, login_type + "", platformDb.getUserName(), platformDb.getUserIcon(), getContext());
                LogUtils.e("userInfo", platformDb.getUserName() + platformDb.getUserIcon() + platformDb.getUserGender() + platformDb.getUserId());
                return false;
            }
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(this);
    }

    /**
     * Same flow as the WeChat method, except that the openid is the user id stored in PlatformDb.
     */
    private void thirdLogin_weibo(String platformName) {
        MobSDK.init(this);
        Platform  platform = ShareSDK.getPlatform(platformName);
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法，第一个参数为平台名称
        api.setPlatform(platform.getName());
        api.setOnLoginListener(new OnLoginListener() {
            public boolean onLogin(String platformString, HashMap<String, Object> res) {
                PlatformDb platformDb=platform.getDb();
                mPresenter.thirdLogin(platformDb.getUserId(), login_type + "", platformDb.getUserName(), platformDb.getUserIcon(), getContext());
                LogUtils.e("userInfo", platformDb.getUserName() + platformDb.getUserIcon() + platformDb.getUserGender() + platformDb.getUserId());
                return false;
            }
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(this);
    }

    @Override
    public void onThirdLogin(int result ,String msg ,UserinfoModel info) {
        // Only result 1, which the presenter sends on success, closes the screen; after a failure
        // the user stays here.
        if (result == 1){
            finish();
        }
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

    /**
     * Every close path passes through here. CLEAR_TASK together with NEW_TASK drops the old back
     * stack, so MainActivity starts alone, and this screen still finishes afterwards.
     */
    @Override
    public void finish() {
        if (shouldLogin) {
            Intent intent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.finish();
    }

    @OnClick(R.id.llRegister)
    public void onLlRegisterClicked() {
        showFragment(0);
    }

    @OnClick(R.id.llLogin)
    public void onLlLoginClicked() {
        showFragment(1);
    }

    /**
     * Server platform code, 1 for WeChat and 2 for Sina Weibo; it stays 0 until a LoginEvent
     * arrives.
     */
    int login_type;
}
