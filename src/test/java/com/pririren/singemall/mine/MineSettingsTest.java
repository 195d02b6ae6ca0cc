/*
 * Drives the Mine tab, the profile and its editors, the settings screen and the password, binding,
 * feedback and real-name screens through Robolectric. Each test checks screen text, toasts,
 * started intents and the server's rows. Tests chain screens by hand: a click records an intent,
 * next() builds the started screen from that intent, and returnTo() hands a finished child's
 * result back to its parent, so every step needs the click before it to have started something.
 * The static helpers at the bottom are shared with MineCentreTest, and most of them call settle()
 * after acting, so no screen is inspected before settle() has run after its last action.
 */
package com.pririren.singemall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.ui.mine.setting.SettingActivity;
import com.pririren.singemall.ui.mine.setting.bindaccount.BindAccountActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword.ForgetPayPasswordActivity;
import com.pririren.singemall.ui.mine.setting.changepwd.ChangePwdActivity;
import com.pririren.singemall.ui.mine.setting.feedback.FeedBackActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.UserinfoActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.addressselecter.AddressSelecterDialogActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.email.SetEmailActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/** The Mine tab, the profile and its editors, the settings and the security screens. */
public class MineSettingsTest extends AppTestBase {
    /**
     * Old, new and repeated password fields of the change-password screen, in the order type()
     * fills them.
     */
    private static final int[] PWD = {R.id.et_password_old, R.id.et_password_new, R.id.et_password_again};
    /**
     * Phone, SMS code and new password fields of the forgotten-pay-password screen.
     */
    private static final int[] RESET = {R.id.et_phone, R.id.et_code, R.id.et_password};

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() throws Exception {
        // logged out: blank header, no badges, no promotion page; settings leads to login
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // Logged out, the name label is empty and the unpaid badge is hidden.
        assertEquals("", text(main, R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_waitPayCount).getVisibility());
        // The home tab sends a guest to login, so drain() clears those intents first; otherwise
        // the null check below would see one of them.
        drain(main);
        click(main, R.id.ll_Promotion);
        // A guest tapping promotion starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.iv_setting);
        assertStarted(next(main), "LoginAndRegisterActivity");

        login("13800000001");
        // A new MainActivity is built after login, since the first one was built logged out.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // Name and level are read as one string: 小明 at level 2.
        assertEquals("小明/2", text(main, R.id.tv_name) + "/" + text(main, R.id.tv_level));
        // showing the tab again reads the user again
        server.find("users", "user_id", "1").put("nickname", "明明");
        // Switching away and back makes the tab show the changed nickname without rebuilding the
        // activity.
        click(main, R.id.rb_home);
        click(main, R.id.rb_mine);
        assertEquals("明明", text(main, R.id.tv_name));
        // user 1's orders: one unpaid, one to ship, one shipped, one to comment
        int[] badges = {R.id.tv_waitPayCount, R.id.tv_waitsendCount, R.id.tv_waitRecCount, R.id.tv_waitCommintCount};
        StringBuilder shown = new StringBuilder();
        // A badge adds its text when shown and a dash when hidden, so 1111 means all four are
        // visible with count 1.
        for (int id : badges) shown.append(main.findViewById(id).isShown() ? text(main, id) : "-");
        assertEquals("1111", shown.toString());
        // ids and screens are parallel: the click at index i must start the screen named at index
        // i plus Activity.
        int[] ids = {R.id.iv_setting, R.id.iv_message, R.id.ll_sign, R.id.ll_task, R.id.ll_Inviter, R.id.ll_helpCenter,
                R.id.ll_aftersale, R.id.ll_raisecash, R.id.ll_myVip, R.id.ll_address, R.id.ll_myorder, R.id.ll_collect,
                R.id.ll_balance, R.id.ll_evaluate, R.id.ll_vip_center, R.id.ll_waitPay, R.id.ll_waitSendGood,
                R.id.ll_waitReceiveGood, R.id.ll_waitComment, R.id.ll_Promotion};
        String[] screens = {"Setting", "Message", "MySign", "MyTask", "MyInviter", "HelpCenter", "AfterService", "WithDraw",
                "MyVip", "MyAddress", "MyOrder", "MyCollection", "Balance", "MyComment", "VipCenter", "MyOrder", "MyOrder",
                "MyOrder", "MyOrder", "MyPromotion"};
        // Drained again so each click below meets only the intent it started itself.
        drain(main);
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Intent started = assertStarted(main, screens[i] + "Activity");
            // The four order shortcuts at indexes 15 to 18 pass type 1 to 4: index 15 gives 15 -
            // 14 = 1, index 18 gives 4.
            if (i >= 15 && i < 19) assertEquals(i - 14, started.getIntExtra("type", 0));
            // The promotion entry builds its URL from the logged-in user's id, 1 here.
            if (i == 19) assertTrue(started.getStringExtra("url").endsWith("/AboutApi/userPromotion/user_id/1"));
        }
    }

    @Test
    public void profileEditsShowOnTheProfileAndOnTheServer() throws Exception {
        JSONObject u = newUser();
        Activity info = open(UserinfoActivity.class);
        String m = u.getString("mobile");
        // The phone is shown masked: its first four characters, four stars, then everything from
        // the ninth on.
        assertEquals(m.substring(0, 4) + "****" + m.substring(8), text(info, R.id.tv_phone));
        pickPicture(info, R.id.ivHead);
        // The picked picture is uploaded and the server stores a path under /img/up.
        assertTrue(u.getString("head_pic").startsWith("/img/up"));
        click(info, R.id.llSex);
        // The sex wheel set to 1 shows 女, which the server stores as sex 2.
        choose(1);
        click(info, R.id.llBirthday);
        // choose fills the wheels in view order, here year, month and day.
        choose(1995, 6, 15);
        click(info, R.id.llAera);
        Activity area = next(info);
        // The area list is walked by clicking province, city and district rows in turn; Beijing's
        // city row has the same name as the province.
        for (String place : new String[]{"北京市", "北京市", "东城区"}) clickRow(area, R.id.rv_mList, place, 0);
        returnTo(info, area);
        assertEquals("女/1995-06-15/北京市北京市东城区", text(info, R.id.tvSex) + "/" + text(info, R.id.tvBirthday) + "/" + text(info, R.id.tvArea));
        // The server keeps the area split into city and county, while the label joins all three
        // names.
        assertEquals("2/1995-06-15/北京市/东城区", u.getString("sex") + "/" + u.getString("birthday") + "/"
                + u.getString("city") + "/" + u.getString("county"));
        // the dialog-style region picker lists the provinces; its city and district lists can show rows
        Activity regions = open(AddressSelecterDialogActivity.class);
        RecyclerView provinces = regions.findViewById(R.id.provinceList);
        // layOut runs before texts() so the list has created its row views; the two provinces come
        // back joined by bars.
        layOut(provinces);
        assertEquals("北京市|广东省|", texts(provinces));
        // Only the city and district lists' set-up is checked here, not their rows.
        assertNotNull(((RecyclerView) regions.findViewById(R.id.cityList)).getAdapter());
        assertNotNull(((RecyclerView) regions.findViewById(R.id.districtList)).getLayoutManager());

        // Five parallel arrays: row to click, field to type into, label that shows the value, the
        // value and the server field; WeChat and Weibo share the et_input editor.
        int[] rows = {R.id.llNickName, R.id.llEmail, R.id.llSign, R.id.llWeixin, R.id.llWeiBo};
        int[] inputs = {R.id.et_name, R.id.et_email, R.id.et_sign, R.id.et_input, R.id.et_input};
        int[] shown = {R.id.tv_username, R.id.tv_email, R.id.tvSign, R.id.tv_weixin, R.id.tvWeibo};
        String[] values = {"阿明", "ming@example.com", "天天向上", "wx_ming", "wb_ming"};
        String[] fields = {"nickname", "email", "signature", "weixin", "weibo"};
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            Activity editor = next(info);
            type(editor, new int[]{inputs[i]}, values[i]);
            click(editor, R.id.tv_submit);
            returnTo(info, editor);
            // Each value must appear both in the server row and on the profile once the editor has
            // returned.
            assertEquals(values[i] + "/" + values[i], u.getString(fields[i]) + "/" + text(info, shown[i]));
        }
    }

    @Test
    public void settingsShowTheCacheRouteTheirRowsAndLogOut() throws Exception {
        JSONObject u = newUser();
        // A 2048-byte file in the cache dir gives 2048 / 1024 = 2.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin").toPath(), new byte[2048]);
        Activity set = open(SettingActivity.class);
        assertEquals("2.00KB", text(set, R.id.tvCacheSize));
        click(set, R.id.llClearCache);
        // button1 is the dialog's positive button, confirming the clear.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        // The size drops to 0.00B and a toast confirms it.
        assertEquals("0.00B/清除成功!", text(set, R.id.tvCacheSize) + "/" + toast());

        click(set, R.id.llAboutShop);
        assertTrue(page(assertStarted(set, "CustomWebViewActivity").getStringExtra("url")).contains("关于商城"));
        int[] ids = {R.id.llUserInfo, R.id.llChangePwd, R.id.llFeedBack, R.id.llChangePayPwd, R.id.ll_rename};
        // Without a pay password the pay row goes to PayPwd2, the step that sets one.
        String[] screens = {"Userinfo", "ChangePwd", "FeedBack", "PayPwd2", "RealName"};
        for (int i = 0; i < ids.length; i++) {
            click(set, ids[i]);
            assertStarted(set, screens[i] + "Activity");
        }
        // With a mobile already on the user, the bind row only toasts.
        assertEquals("当前号码已绑定手机号", tap(set, R.id.ll_bindAccount));
        // with a pay password the row changes it; the real-name row follows the verify state
        u.put("pay_pwd", "123456");
        // Reopened so the screen reads the new pay_pwd.
        set = open(SettingActivity.class);
        click(set, R.id.llChangePayPwd);
        // With a pay password the row goes to PayPwd1, which asks for the old one first.
        assertStarted(set, "PayPwd1Activity");
        String[] said = {"审核中", "被拒绝,请重新提交", "已认证"};
        // verify_state 0, 1 and 2 toast pending, refused and verified; only refused (1) also opens
        // the real-name screen again.
        for (int state = 0; state <= 2; state++) {
            u.put("verify_state", state);
            set = open(SettingActivity.class);
            assertEquals(said[state], tap(set, R.id.ll_rename));
            assertEquals(state == 1, shadowOf(set).getNextStartedActivity() != null);
        }

        click(set, R.id.tvExitAccount);
        Intent login = assertStarted(set, "LoginAndRegisterActivity");
        // The login intent carries FLAG_ACTIVITY_CLEAR_TASK, and logout drops both the cached user
        // and the token.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(MyApplication.getInstance().getCurrentUser());
        assertFalse(MyApplication.hasToken());
    }

    @Test
    public void bindMobileChangePasswordAndSendFeedback() throws Exception {
        JSONObject u = newUser();
        u.put("mobile", ""); // e.g. signed in with WeChat
        // A controller is kept so the settings screen can be paused and resumed later to re-read
        // the binding.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        settle();
        assertEquals("未绑定", text(c.get(), R.id.tvBindStatus));
        click(c.get(), R.id.ll_bindAccount);
        Activity bind = next(c.get());
        // The phone drops the id's first character, e.g. id 1005 gives 13700000005.
        String phone = "13700000" + u.getString("user_id").substring(1);
        type(bind, new int[]{R.id.et_phone}, phone);
        click(bind, R.id.tv_sendCode);
        // The code is read back from the server for that phone, so the submit passes.
        type(bind, new int[]{R.id.et_code}, server.smsCode(phone, 3));
        click(bind, R.id.tv_submit);
        assertTrue(bind.isFinishing());
        assertEquals(phone, u.getString("mobile"));
        // pause().resume() makes the same settings screen show the new binding without being
        // rebuilt.
        c.pause().resume();
        settle();
        assertEquals("已绑定", text(c.get(), R.id.tvBindStatus));

        Activity pwd = open(ChangePwdActivity.class);
        type(pwd, PWD, "123456", "654321", "654321");
        click(pwd, R.id.txt_submit);
        assertTrue(pwd.isFinishing());
        // The change is written to the server row.
        assertEquals("654321", u.getString("password"));
        pwd = open(ChangePwdActivity.class);
        type(pwd, PWD, "123456", "111111", "111111");
        // The old password is now 654321, so 123456 is refused.
        assertEquals("原密码错误", tap(pwd, R.id.txt_submit));

        Activity fb = open(FeedBackActivity.class);
        type(fb, new int[]{R.id.etContent}, "希望增加夜间模式");
        click(fb, R.id.tv_submit);
        assertTrue(fb.isFinishing());
        // The feedback row is looked up by user id, so the server must have tied the feedback to
        // the signed-in user.
        JSONObject row = server.find("feedback", "user_id", u.getString("user_id"));
        assertEquals("希望增加夜间模式", row.getString("content"));
    }

    @Test
    public void refusals() throws Exception {
        JSONObject u = newUser();
        Activity email = open(SetEmailActivity.class);
        // An empty email and a malformed one get different toasts.
        assertEquals("请输入邮箱", tap(email, R.id.tv_submit));
        type(email, new int[]{R.id.et_email}, "not-an-email");
        assertEquals("邮箱格式不正确", tap(email, R.id.tv_submit));
        Activity bind = open(BindAccountActivity.class);
        type(bind, new int[]{R.id.et_phone, R.id.et_code}, "13800000002", "000000");
        // 13800000002 already belongs to a user, so binding it is refused before the code matters.
        assertEquals("该手机号已被绑定", tap(bind, R.id.tv_submit));
        type(bind, new int[]{R.id.et_phone}, "13600000" + u.getString("user_id").substring(1));
        // A free number gets past that check and the wrong code is refused.
        assertEquals("验证码错误", tap(bind, R.id.tv_submit));
        Activity pwd = open(ChangePwdActivity.class);
        type(pwd, PWD, "123456", "12345", "12345");
        // Five characters fall below the six-character minimum.
        assertEquals("密码不能少于6位", tap(pwd, R.id.txt_submit));
        type(pwd, PWD, "123456", "654321", "654320");
        assertEquals("两次输入的密码不一致", tap(pwd, R.id.txt_submit));
        Activity forget = open(ForgetPayPasswordActivity.class);
        type(forget, RESET, "13999999999", "000000", "123456");
        // An unregistered phone is refused first.
        assertEquals("该手机号未注册", tap(forget, R.id.tv_submit));
        type(forget, RESET, u.getString("mobile"), "000000", "123456");
        assertEquals("验证码错误", tap(forget, R.id.tv_submit));
        type(forget, RESET, u.getString("mobile"), "000000", "12ab");
        // The code is still wrong, yet the format toast shows, so the pay-password format is
        // checked before the code.
        assertEquals("支付密码必须为6位数字", tap(forget, R.id.tv_submit));
        // Nothing refused changed a stored value: password still 123456, pay password and email
        // empty.
        assertEquals("123456//", u.getString("password") + "/" + u.getString("pay_pwd") + "/" + u.getString("email"));
    }

    @Test
    public void payPasswordIsSetChangedAndReset() throws Exception {
        JSONObject u = newUser();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        settle();
        // A new user has no pay password, so the row opens the set step directly.
        click(c.get(), R.id.llChangePayPwd);
        Activity step2 = next(c.get());
        code(step2, "13579");
        // Five digits are refused as incomplete; the code box takes six.
        assertEquals("密码不完整", tap(step2, R.id.tv_submit));
        code(step2, "135790");
        click(step2, R.id.tv_submit);
        returnTo(c.get(), step2);
        // After returning, the new pay password is on the server.
        assertEquals("135790", u.getString("pay_pwd"));

        // Resumed so the screen sees the pay password and routes to the step that checks the old
        // one.
        c.pause().resume();
        settle();
        click(c.get(), R.id.llChangePayPwd);
        Activity step1 = next(c.get());
        code(step1, "000000");
        // A wrong old pay password is refused on the check step.
        assertEquals("支付密码错误", tap(step1, R.id.tv_next));
        // forgotten: reset with phone and SMS code, then change it
        String mobile = u.getString("mobile");
        click(step1, R.id.tv_forget_oldPwd);
        Activity forget = next(step1);
        type(forget, new int[]{R.id.et_phone}, mobile);
        click(forget, R.id.tv_getCode);
        // Sending a code disables the button while the countdown runs.
        assertFalse(forget.findViewById(R.id.tv_getCode).isEnabled()); // the countdown runs
        // The code is read back from the server for that phone; the new pay password goes into the
        // third field.
        type(forget, RESET, mobile, server.smsCode(mobile, 4), "112233");
        click(forget, R.id.tv_submit);
        assertTrue(forget.isFinishing());
        assertEquals("112233", u.getString("pay_pwd"));
        // The check step, still open, accepts the reset password and opens the new-password step.
        code(step1, "112233");
        click(step1, R.id.tv_next);
        Activity newPwd = next(step1);
        code(newPwd, "246801");
        click(newPwd, R.id.tv_submit);
        returnTo(step1, newPwd);
        // After the new-password step returns, step 1 finishes too.
        assertTrue(step1.isFinishing());
        assertEquals("246801", u.getString("pay_pwd"));
    }

    @Test
    public void realNameSendsBothPicturesAndGoesUnderReview() throws Exception {
        JSONObject u = newUser();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        settle();
        click(c.get(), R.id.ll_rename);
        Activity rn = next(c.get());
        // The front picture is required before the back; each missing one has its own toast.
        assertEquals("请上传身份证正面", tap(rn, R.id.tv_submit));
        pickPicture(rn, R.id.fl_sfz_face);
        assertEquals("请上传身份证反面", tap(rn, R.id.tv_submit));
        pickPicture(rn, R.id.fl_sfz_back);
        click(rn, R.id.tv_submit);
        assertTrue(rn.isFinishing());
        // A submission sets verify_state to 0, under review.
        assertEquals(0, u.getIntValue("verify_state"));
        JSONObject row = server.find("realname", "user_id", u.getString("user_id"));
        // Both pictures were uploaded: the front as idcard_front, the back as idcard_side.
        assertTrue(row.getString("idcard_front").startsWith("/img/up") && row.getString("idcard_side").startsWith("/img/up"));
        c.pause().resume();
        settle();
        assertEquals("审核中", tap(c.get(), R.id.ll_rename));
        // Under review the row only toasts and opens nothing.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    // helpers, also used by MineCentreTest

    /** A new user like seed user 1 (own id, phone and code, no inviter), signed in in the app. */
    static JSONObject newUser() {
        // The seed row is cloned into a new object, so setting fields on it leaves user 1's own
        // row as it was.
        JSONObject u = (JSONObject) server.find("users", "user_id", "1").clone();
        int id = server.newId();
        u.put("user_id", "" + id);
        u.put("mobile", "1390000" + id);
        // Mobile and user_no are derived from the new id so each new user has its own login and
        // code; parent_no is cleared so no inviter is bound.
        u.put("user_no", "2" + id);
        u.put("parent_no", "");
        // The row is added before login so the server can find the mobile.
        server.table("users").add(u);
        login(u.getString("mobile"));
        // The returned object is the row itself, so tests read and change server state through it.
        return u;
    }

    static <T extends Activity> T open(Class<T> cls) {
        // setup() takes the screen through creation to the resumed state, then settle() runs.
        T a = Robolectric.buildActivity(cls).setup().get();
        settle();
        return a;
    }

    /** Opens the screen a started last, with its intent. */
    static Activity next(Activity a) throws ClassNotFoundException {
        // Each call consumes the intent it reads, so a second call sees the next one.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", i);
        // The class is loaded from the intent's component, and the intent is passed on so its
        // extras reach the new screen.
        Activity n = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        settle();
        return n;
    }

    static Intent assertStarted(Activity a, String simpleName) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Passes only when the next started intent's class name ends with a dot and the simple
        // name, so a longer class name ending in the same letters does not match.
        assertTrue("expected " + simpleName + ", got " + i, i != null && i.getComponent().getClassName().endsWith("." + simpleName));
        return i;
    }

    /** Forgets what a has started so far (the home tab sends a guest to login). */
    static void drain(Activity a) {
        // Settles between reads, in case settling starts more screens.
        while (shadowOf(a).getNextStartedActivity() != null) {
            settle();
        }
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    static void returnTo(Activity parent, Activity child) {
        // The child must have finished, or it has no result to hand back.
        assertTrue("not finished: " + child, child.isFinishing());
        // The child's own intent stands for the request, and its result code and result intent are
        // passed as they are.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    static void type(Activity a, int[] ids, String... values) {
        // ids and values pair up by index.
        for (int i = 0; i < ids.length; i++) ((TextView) a.findViewById(ids[i])).setText(values[i]);
    }

    /** Types into the six-digit code box. */
    static void code(Activity a, String s) {
        ((TextView) ((ViewGroup) a.findViewById(R.id.icv)).getChildAt(0)).setText(s);
    }

    /** Clicks and answers the toast this click showed, or null. */
    static String tap(Activity a, int id) {
        // The toast record is reset first, so toast() gives this click's toast or null when the
        // click shows none.
        ShadowToast.reset();
        click(a, id);
        return toast();
    }

    static <T> void collect(View v, Class<T> cls, List<T> out) {
        // Depth-first with a parent before its children, so matches come out in view order.
        if (cls.isInstance(v)) out.add(cls.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
    }

    /** Clicks the list row showing this text, or its child view childId when not 0. */
    static void clickRow(Activity a, int listId, String text, int childId) {
        RecyclerView rv = a.findViewById(listId);
        // layOut runs first so rows exist as children; only laid-out rows are searched, and the
        // first one whose texts contain the text is clicked.
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) {
                click(childId == 0 ? row : row.findViewById(childId));
                return;
            }
        }
        // Fails the test when no laid-out row shows the text.
        fail("no row shows " + text);
    }

    /** Picks a picture file in the album this click opens. */
    static void pickPicture(Activity a, int id) throws Exception {
        click(a, id);
        // The click must open the album first; the file is then handed to the album's static
        // sResult callback as the chosen list.
        assertStarted(a, "AlbumActivity");
        // A small temp file with a .png name stands as the picked picture.
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        AlbumFile file = new AlbumFile();
        file.setPath(f.getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        settle();
    }

    /** Sets the wheels of the open picker dialog and confirms it. */
    static void choose(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered from the dialog window in view order, so values[i] goes to the i-th
        // wheel.
        collect(d.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // button1 is the positive button, confirming the choice.
        d.findViewById(android.R.id.button1).performClick();
        settle();
    }

    /** A page the app opens in a web view, fetched through the app's client. */
    static String page(String url) throws Exception {
        // Runs a blocking request through the same OkHttpClient that OkGo gives the app, so the
        // URL is answered the way the app's own requests are.
        return OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
