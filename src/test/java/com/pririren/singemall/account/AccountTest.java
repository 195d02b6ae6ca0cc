/*
 * Drives LoginAndRegisterActivity, the two forgotten-password steps and third-party sign-in
 * through their views. Results are checked in three places: toasts, the current user and token in
 * MyApplication, and StubServer's rows. Every screen goes through open, which records its
 * controller so that tearDown and account can destroy it; account always starts from one fresh
 * screen. ShareSDK accounts are cleared before and after each test because the ones set with
 * setAccount decide what a third-party sign-in receives.
 */
package com.pririren.singemall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.account.forgetpwd.ForgetPwdStep1Activity;
import com.pririren.singemall.ui.account.forgetpwd.ForgetPwdStep2Activity;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/** Log in, register, forgotten password and third-party sign-in, against the server stand-in. */
public class AccountTest extends AppTestBase {
    /**
     * Controllers of every screen opened in the current test, in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void noAccounts() {
        ShareSDK.clearAccounts();
    }

    @After
    public void tearDown() {
        closeScreens();
        ShareSDK.clearAccounts();
    }

    /** Destroys the screens, so that their EventBus subscriptions do not outlive them. */
    private void closeScreens() {
        // pause, stop and destroy follow Android's order for taking down a resumed screen.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is allowed; Robolectric then builds a default intent for the class.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Settles before returning, so the screen's start-up requests have answered.
        settle();
        return c.get();
    }

    /** A new account screen; the ones opened before are closed first. */
    private LoginAndRegisterActivity account() {
        closeScreens();
        return open(LoginAndRegisterActivity.class, null);
    }

    private static View in(Activity a, String tag, int id) {
        // The login and register forms live in fragments found by the tags "login" and "register".
        // A missing tag or a fragment without a view throws a NullPointerException.
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static void type(View v, String text) {
        ((EditText) v).setText(text);
    }

    private static JSONObject user(String mobile) {
        // Reads the server's current row, so it reflects tokens and passwords that earlier steps
        // changed.
        return server.find("users", "mobile", mobile);
    }

    /** Logs in on a new account screen with this phone and password; answers the screen. */
    private LoginAndRegisterActivity logIn(String mobile, String password) {
        // Goes through account, so the screen from any earlier attempt is destroyed first.
        LoginAndRegisterActivity a = account();
        type(in(a, "login", R.id.etPhone), mobile);
        type(in(a, "login", R.id.etPassword), password);
        click(in(a, "login", R.id.tvLogin));
        return a;
    }

    @Test
    public void tabsSwitchAndBackClosesOrOpensHome() {
        LoginAndRegisterActivity a = account();
        Fragment login = a.getSupportFragmentManager().findFragmentByTag("login");
        Fragment register = a.getSupportFragmentManager().findFragmentByTag("register");
        // The login tab is the one shown when the screen opens.
        assertTrue(login.isVisible() && !register.isVisible());
        click(a, R.id.llRegister);
        assertTrue(register.isVisible() && !login.isVisible());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lineRegister).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.lineLogin).getVisibility());
        click(a, R.id.llLogin);
        assertTrue(login.isVisible() && !register.isVisible());
        click(a, R.id.btnLeft);
        assertTrue(a.isFinishing());
        // Without the shouldLogin extra, back only closes the screen and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // shouldLogin (set on logout): back opens the home screen on a new task
        Intent i = new Intent(MyApplication.getInstance(), LoginAndRegisterActivity.class).putExtra("shouldLogin", true);
        LoginAndRegisterActivity b = open(LoginAndRegisterActivity.class, i);
        click(b, R.id.btnLeft);
        assertTrue(b.isFinishing());
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TASK, the home screen replaces whatever the back stack held.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void loginKeepsUserAndTokenAndShowsPassword() {
        LoginAndRegisterActivity a = account();
        EditText pwd = (EditText) in(a, "login", R.id.etPassword);
        click(in(a, "login", R.id.llCkShowPwd));
        // The show-password row switches both the transformation and the check box; a second tap
        // brings the dots back.
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(((CheckBox) in(a, "login", R.id.ckShowPwd)).isChecked());
        click(in(a, "login", R.id.llCkShowPwd));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(in(a, "login", R.id.etPhone), "13800000001");
        type(pwd, "123456");
        click(in(a, "login", R.id.tvLogin));
        // A successful login closes the screen.
        assertTrue(a.isFinishing());
        assertEquals("登录成功", toast());
        UserinfoModel u = MyApplication.getInstance().getCurrentUser();
        // The seed user for that phone on StubServer.
        assertEquals("1", u.getUser_id());
        assertEquals("小明", u.getNickname());
        // the kept token is the one the server knows the user by
        assertEquals(user("13800000001").getString("token"), MyApplication.getToken());
    }

    @Test
    public void loginRefusals() {
        // Each row holds a phone, a password and the expected toast. Each row gets a fresh screen
        // through logIn, so one attempt's input never carries into the next.
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"13800000002", "", "请输入密码"},
                {"13800000002", "654321", "密码错误"},
                {"13900000099", "123456", "该手机号未注册"},
        };
        for (String[] c : cases) {
            LoginAndRegisterActivity a = logIn(c[0], c[1]);
            assertEquals(c[2], toast());
            assertFalse(a.isFinishing());
            assertNull(MyApplication.getInstance().getCurrentUser());
        }
        // The refused logins left no token on the server row for that user.
        assertNull(user("13800000002").getString("token"));
    }

    @Test
    public void registerWithCodeAndInvite() {
        LoginAndRegisterActivity a = account();
        click(a, R.id.llRegister);
        String phone = "13900000011";
        type(in(a, "register", R.id.etPhone), phone);
        TextView getCode = (TextView) in(a, "register", R.id.tvGetCode);
        click(getCode);
        // The code button starts a 60-second countdown and stays disabled while it runs.
        assertEquals("60秒后重发", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Reads the code the server recorded for this phone. The second argument is 1 in the
        // register flow and 2 in the forgotten-password flow.
        String code = server.smsCode(phone, 1);
        assertNotNull(code);
        type(in(a, "register", R.id.etCode), code);
        type(in(a, "register", R.id.etPassword), "abc123");
        type(in(a, "register", R.id.etPassword2), "abc123");
        type(in(a, "register", R.id.etInviteCode), "100001");
        ((CheckBox) in(a, "register", R.id.ckAgree)).setChecked(true);

        click(in(a, "register", R.id.tvAgreement));
        // Opening the agreement starts CustomWebViewActivity on top of the form, so the form can
        // still be submitted afterwards.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《用户协议》", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/Api/PublicApi/protocol"));

        // Registering creates the row with the typed password and invite code, signs the new user
        // in and closes the screen.
        click(in(a, "register", R.id.tvRegister));
        assertTrue(a.isFinishing());
        JSONObject row = user(phone);
        assertEquals("abc123", row.getString("password"));
        assertEquals("100001", row.getString("parent_no"));
        assertEquals(row.getString("user_id"), MyApplication.getInstance().getCurrentUser().getUser_id());
        assertEquals(row.getString("token"), MyApplication.getToken());

        // the new account logs in with its phone and password
        MyApplication.getInstance().setUser(null);
        // The user was cleared first, so only a successful login can finish this screen.
        assertTrue(logIn(phone, "abc123").isFinishing());
    }

    @Test
    public void registerRefusals() {
        LoginAndRegisterActivity a = account();
        click(a, R.id.llRegister);
        // The row count before any attempt; it must be unchanged at the end.
        int users = server.table("users").size();
        CheckBox agree = (CheckBox) in(a, "register", R.id.ckAgree);
        // the screen's own checks, in its order; none reaches the server
        String[][] cases = {
                {"13900000021", "1", "p1", "p1", "", "请勾选同意《用户协议》"},
                {"", "1", "p1", "p1", "1", "请输入手机号"},
                {"13900000021", "", "p1", "p1", "1", "请输入验证码"},
                {"13900000021", "1", "", "p1", "1", "请输入密码"},
                {"13900000021", "1", "p1", "", "1", "请输入确认密码"},
                {"13900000021", "1", "p1", "p2", "1", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            type(in(a, "register", R.id.etPhone), c[0]);
            type(in(a, "register", R.id.etCode), c[1]);
            type(in(a, "register", R.id.etPassword), c[2]);
            type(in(a, "register", R.id.etPassword2), c[3]);
            // An empty fifth column leaves the box unticked. Every later row fills all fields but
            // one, so each toast names exactly that field.
            agree.setChecked(!c[4].isEmpty());
            click(in(a, "register", R.id.tvRegister));
            // toast() returns the latest toast, so each row must produce a new one.
            assertEquals(c[5], toast());
        }

        // a registered phone gets no code and the button stays
        type(in(a, "register", R.id.etPhone), "13800000001");
        TextView getCode = (TextView) in(a, "register", R.id.tvGetCode);
        String label = getCode.getText().toString();
        click(getCode);
        assertEquals("该手机号已注册", toast());
        // The label is unchanged, so no countdown started.
        assertEquals(label, getCode.getText().toString());
        assertNull(server.smsCode("13800000001", 1));

        // the server's refusals: wrong code, unknown invite code, a code used once
        String phone = "13900000021";
        type(in(a, "register", R.id.etPhone), phone);
        type(in(a, "register", R.id.etPassword), "p1");
        type(in(a, "register", R.id.etPassword2), "p1");
        click(getCode);
        String code = server.smsCode(phone, 1);
        // Picks a code sure to differ from the real one: if the server sent 000000, 111111 is
        // typed instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The second row sends the right code together with an invite code that no user has.
        String[][] refused = {{wrong, "", "验证码错误"}, {code, "999999", "邀请码不存在"}};
        for (String[] c : refused) {
            type(in(a, "register", R.id.etCode), c[0]);
            type(in(a, "register", R.id.etInviteCode), c[1]);
            click(in(a, "register", R.id.tvRegister));
            assertEquals(c[2], toast());
        }
        assertFalse(a.isFinishing());
        // Neither refusal added a user.
        assertEquals(users, server.table("users").size());
        assertNull(MyApplication.getInstance().getCurrentUser());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginAndRegisterActivity a = account();
        click(in(a, "login", R.id.tvForget));
        // Robolectric records the started intent without running it, so the test opens the same
        // intent itself.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ForgetPwdStep1Activity.class.getName(), i.getComponent().getClassName());
        ForgetPwdStep1Activity s1 = open(ForgetPwdStep1Activity.class, i);
        String phone = "13800000003";
        type(s1.findViewById(R.id.et_phone), phone);
        click(s1.findViewById(R.id.txt_sendcode));
        assertEquals("60秒后重发", text(s1, R.id.txt_sendcode));
        // Step 1 asks for the code that the server recorded under 2.
        type(s1.findViewById(R.id.et_code), server.smsCode(phone, 2));
        click(s1.findViewById(R.id.txt_submit));
        // A verified code starts step 2, and that intent is opened as it is.
        Intent next = shadowOf(s1).getNextStartedActivity();
        assertEquals(ForgetPwdStep2Activity.class.getName(), next.getComponent().getClassName());

        ForgetPwdStep2Activity s2 = open(ForgetPwdStep2Activity.class, next);
        type(s2.findViewById(R.id.et_password), "newpw1");
        type(s2.findViewById(R.id.et_password_again), "newpw1");
        click(s2.findViewById(R.id.txt_submit));
        assertTrue(s2.isFinishing());
        // Step 2 reports RESULT_OK. Handing that result to step 1 by hand, as Android would,
        // closes step 1 too.
        assertEquals(Activity.RESULT_OK, shadowOf(s2).getResultCode());
        shadowOf(s1).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(s1.isFinishing());

        // The old password is refused and the new one accepted, so the server row really changed.
        assertFalse(logIn(phone, "123456").isFinishing());
        assertEquals("密码错误", toast());
        assertTrue(logIn(phone, "newpw1").isFinishing());
    }

    @Test
    public void forgottenPasswordRefusals() {
        // Opened directly with a null intent; the screen needs no extras.
        ForgetPwdStep1Activity s1 = open(ForgetPwdStep1Activity.class, null);
        type(s1.findViewById(R.id.et_phone), "13900000031");
        click(s1.findViewById(R.id.txt_sendcode));
        assertEquals("该手机号未注册", toast());

        String phone = "13800000002";
        type(s1.findViewById(R.id.et_phone), phone);
        click(s1.findViewById(R.id.txt_sendcode));
        String code = server.smsCode(phone, 2);
        // Anything but the real code: 111111 when the real code is 000000.
        type(s1.findViewById(R.id.et_code), code.equals("000000") ? "111111" : "000000");
        click(s1.findViewById(R.id.txt_submit));
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(s1).getNextStartedActivity());

        // step 2 without a verified code, then with passwords that differ
        Intent i = new Intent(MyApplication.getInstance(), ForgetPwdStep2Activity.class)
                .putExtra("isChecked", true).putExtra("mobile", phone);
        ForgetPwdStep2Activity s2 = open(ForgetPwdStep2Activity.class, i);
        type(s2.findViewById(R.id.et_password), "x1");
        type(s2.findViewById(R.id.et_password_again), "x1");
        click(s2.findViewById(R.id.txt_submit));
        assertEquals("请先验证手机号", toast());
        // Verifying on step 1 lets the already open step 2 accept a submit, although its intent
        // stays the same.
        type(s1.findViewById(R.id.et_code), code);
        click(s1.findViewById(R.id.txt_submit));
        // Only the second field changes, to x2, so the two passwords now differ.
        type(s2.findViewById(R.id.et_password_again), "x2");
        click(s2.findViewById(R.id.txt_submit));
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(s2.isFinishing());
        // The seed password is still in place after both refusals.
        assertEquals("123456", user(phone).getString("password"));

        // step 2 opened without the checked flag closes at once
        assertTrue(open(ForgetPwdStep2Activity.class, i.putExtra("isChecked", false)).isFinishing());
    }

    @Test
    public void weChatAndWeiboSignIn() {
        // The account handed to the next WeChat sign-in: an id, a nickname, an avatar path and a
        // fifth value.
        ShareSDK.setAccount(Wechat.NAME, "wx-union-1", "微信用户", "/img/wx.png", "m");
        LoginAndRegisterActivity a = account();
        click(in(a, "login", R.id.ivWeChat));
        assertTrue(a.isFinishing());
        UserinfoModel u = MyApplication.getInstance().getCurrentUser();
        assertEquals("微信用户", u.getNickname());
        // The user object and the server row carry the same token.
        assertEquals(server.find("users", "user_id", u.getUser_id()).getString("token"), u.getToken());
        // The count after the first WeChat sign-in; the second sign-in must not raise it.
        int users = server.table("users").size();

        // the same WeChat account finds the same user
        MyApplication.getInstance().setUser(null);
        LoginAndRegisterActivity b = account();
        click(in(b, "login", R.id.ivWeChat));
        assertEquals(u.getUser_id(), MyApplication.getInstance().getCurrentUser().getUser_id());
        assertEquals(users, server.table("users").size());

        // Weibo, from the register tab: another platform, another user
        ShareSDK.setAccount(SinaWeibo.NAME, "wx-union-1", "微博用户", "/img/wb.png", "f");
        // The Weibo account has the same id string as the WeChat one, so the extra row shows that
        // users are told apart by platform as well as by id.
        MyApplication.getInstance().setUser(null);
        LoginAndRegisterActivity c = account();
        click(c, R.id.llRegister);
        click(in(c, "register", R.id.ivWeiBo));
        assertTrue(c.isFinishing());
        assertEquals("微博用户", MyApplication.getInstance().getCurrentUser().getNickname());
        assertEquals(users + 1, server.table("users").size());

        // no account handed over: cancelled, nobody signed in
        ShareSDK.clearAccounts();
        MyApplication.getInstance().setUser(null);
        LoginAndRegisterActivity d = account();
        click(in(d, "login", R.id.ivWeChat));
        // With no account handed over, the sign-in counts as cancelled.
        assertEquals("取消登录", toast());
        assertFalse(d.isFinishing());
        assertNull(MyApplication.getInstance().getCurrentUser());
    }
}
