/*
 * Drives the sign-in board, the VIP centre and member list, the message list, the help centre, the
 * inviter binding and the promotion page through Robolectric against the test server. Each test
 * checks both what the screens show and what the server's tables hold afterwards. A test first
 * creates or logs in a user with helpers taken from MineSettingsTest, then opens a screen, clicks,
 * and reads texts, toasts and popups. The user JSONObject returned by newUser is the row in the
 * users table, so a test changes a field such as sign_start on it and then reopens or clicks the
 * screen to see the effect; the edit must come before the screen reads it.
 */
package com.pririren.singemall.mine;

import static com.pririren.singemall.mine.MineSettingsTest.assertStarted;
import static com.pririren.singemall.mine.MineSettingsTest.clickRow;
import static com.pririren.singemall.mine.MineSettingsTest.newUser;
import static com.pririren.singemall.mine.MineSettingsTest.open;
import static com.pririren.singemall.mine.MineSettingsTest.tap;
import static com.pririren.singemall.mine.MineSettingsTest.page;
import static com.pririren.singemall.mine.MineSettingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.mine.helpcenter.HelpCenterActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.myinviter.MyInviterActivity;
import com.pririren.singemall.ui.mine.mypromotion.MyPromotionActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.ui.mine.vip.myvip.MyVipActivity;
import com.pririren.singemall.ui.mine.vip.vipcenter.VipCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** The sign-in board, the VIP centre and members, messages, help, the inviter and the promotion page. */
public class MineCentreTest extends AppTestBase {

    @Test
    public void signBoardSignsMakesUpSharesAndSellsItsGoods() {
        JSONObject u = newUser();
        MySignActivity a = open(MySignActivity.class);
        // Card count and missed-day count are joined into one string so a single assert covers
        // both labels; a fresh user starts at zero of each.
        assertEquals("补签(0) 已漏签:0天", text(a, R.id.tv_add_sign) + " " + text(a, R.id.tv_low_sign));
        // The rolling banner shows a fixed withdrawal line, masked name included, compared as the
        // whole text of that view.
        assertEquals("恭喜小**成功提现20.00元", text(a, R.id.verticalRollingView));
        click(a, R.id.tv_rule);
        // The rule button opens a popup rather than a screen, so its text is read through popup().
        assertTrue(popup().contains("补签卡"));

        click(a, R.id.ll_sign);
        // One sign pays 0.10, shown in the success popup.
        assertTrue(popup().contains("恭喜您今日签到成功!\n+0.10元"));
        // The balance of the cloned user row moves from 100.00 to 100.10, so the reward is written
        // to the server, not only shown.
        assertEquals("100.10", u.getString("user_money"));
        // Cell 1, the board's first day, switches to the signed picture.
        assertEquals(R.mipmap.sign_icon_s, cell(a, 1));
        // A second sign on the same day is refused with a toast instead of paying again.
        assertEquals("今日已签到", tap(a, R.id.ll_sign));

        // three days on: days 1 to 3 were missed; a share earns the card a make-up sign uses
        u.put("sign_start", LocalDate.now().minusDays(3).toString());
        // With sign_start three days back, today (already signed) sits on cell 4 and cells 1 to 3
        // are past; with no card yet the make-up is refused.
        assertEquals("补签卡不足", tap(a, R.id.ll_add_sign));
        click(a, R.id.ll_share);
        assertTrue(popup().contains("分享成功!"));
        // The share gave one make-up card, and three past days are counted as missed.
        assertEquals("补签(1) 已漏签:3天", text(a, R.id.tv_add_sign) + " " + text(a, R.id.tv_low_sign));
        click(a, R.id.ll_add_sign);
        assertTrue(popup().contains("恭喜您补签成功!\n+0.10元"));
        // One make-up uses the card and fills the earliest missed day: cards 1 to 0, missed days 3
        // to 2.
        assertEquals("补签(0) 已漏签:2天", text(a, R.id.tv_add_sign) + " " + text(a, R.id.tv_low_sign));
        // Cell 1 is now signed by the make-up, cell 2 is still unsigned, and today's sign stays on
        // cell 4.
        assertEquals(R.mipmap.sign_icon_s, cell(a, 1));
        assertEquals(R.mipmap.sign_icon_n, cell(a, 2));
        assertEquals(R.mipmap.sign_icon_s, cell(a, 4));
        // The make-up pays like a sign: 100.10 + 0.10 = 100.20.
        assertEquals("100.20", u.getString("user_money"));

        // the sign goods: into the cart, open one, share one
        clickRow(a, R.id.rv_mList, "坚果礼盒", R.id.iv_shopcar);
        // The cart click shows nothing to read, so the cart table is scanned for a row with this
        // user's id and goods 3.
        boolean inCart = false;
        for (Object o : server.table("cart")) {
            JSONObject c = (JSONObject) o;
            inCart |= u.getString("user_id").equals(c.getString("user_id")) && "3".equals(c.getString("goods_id"));
        }
        assertTrue(inCart);
        // childId 0 clicks the whole row, which opens the goods detail for goods 4.
        clickRow(a, R.id.rv_mList, "智能手机", 0);
        assertEquals("4", assertStarted(a, "GoodsDetailActivity").getStringExtra("goods_id"));
        // Clicking the share icon inside the same row shares that good instead of opening it.
        clickRow(a, R.id.rv_mList, "智能手机", R.id.iv_share);
        assertTrue(popup().contains("分享成功!"));
    }

    @Test
    public void signRules() {
        // the fifth day opens a box: a purchase privilege on a sign good
        JSONObject u = newUser();
        // Starting four days back makes today the fifth cell with four missed days before it.
        u.put("sign_start", LocalDate.now().minusDays(4).toString());
        MySignActivity a = open(MySignActivity.class);
        assertEquals("已漏签:4天", text(a, R.id.tv_low_sign));
        click(a, R.id.ll_sign);
        // Signing on the fifth day opens the box popup with a purchase privilege.
        assertTrue(popup().contains("恭喜您获得一次购买特权!"));
        // The buy button lives in the popup, not in the activity, so it is found through the
        // latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_buy).performClick();
        Intent buy = assertStarted(a, "GoodsDetailActivity");
        // Both extras are read as one string: goods 3 with is_sign set to sign.
        assertEquals("3/sign", buy.getStringExtra("goods_id") + "/" + buy.getStringExtra("is_sign"));
        // The started intent is handed to a real GoodsDetailActivity so the sign price that screen
        // shows can be checked.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, buy).setup().get();
        settle();
        assertEquals("9.90", text(goods, R.id.tv_sign_price));
        // one card a day however often one shares
        click(a, R.id.ll_share);
        click(a, R.id.ll_share);
        // The second share on the same day leaves the count at 1.
        assertEquals("补签(1)", text(a, R.id.tv_add_sign));
        // a board 25 days old starts again; with nothing missed a card is kept
        u.put("sign_start", LocalDate.now().minusDays(30).toString());
        // The board is opened again so it reads the changed start.
        a = open(MySignActivity.class);
        assertEquals("已漏签:0天", text(a, R.id.tv_low_sign));
        // Cell 2 shows unsigned on the restarted board.
        assertEquals(R.mipmap.sign_icon_n, cell(a, 2));
        // With no missed day the make-up is refused before any card is spent.
        assertEquals("没有漏签的日期", tap(a, R.id.ll_add_sign));
        // The refused make-up leaves the stored card count, field sing_clip, at 1.
        assertEquals(1, u.getIntValue("sing_clip"));
    }

    @Test
    public void vipCentreShowsLevelAndSpendingAndMembersArePaged() throws Exception {
        login("13800000001");
        Activity vip = open(VipCenterActivity.class);
        // user 1 (rank 2) has paid orders of 1999.00 and 33.00
        assertEquals("铜牌会员/2/2145.00", text(vip, R.id.tv_range) + "/" + text(vip, R.id.tv_range_num) + "/" + text(vip, R.id.tv_all_money));
        // Silver needs 5000; 5000 - 2145.00 spent leaves the 2855.00 shown.
        assertEquals("再充值2855.00元，次日可以升级至银牌会员", text(vip, R.id.tv_info));
        // The web view's last URL is fetched with page() so the rules text it loads can be
        // searched.
        assertTrue(page(shadowOf((WebView) vip.findViewById(R.id.webview)).getLastLoadedUrl()).contains("银牌会员：累计消费满5000元"));

        JSONObject u = newUser();
        // Eleven members whose parent_no is the new user's user_no make the list one longer than a
        // page.
        for (int i = 1; i <= 11; i++) {
            server.table("users").add(new JSONObject().fluentPut("user_id", "" + server.newId()).fluentPut("nickname", "会员" + i)
                    .fluentPut("user_money", "1.00").fluentPut("parent_no", u.getString("user_no")));
        }
        Activity my = open(MyVipActivity.class);
        // The first page holds 10 rows; loading more adds the eleventh.
        assertEquals(10, rows(my));
        ((SmartRefreshLayout) my.findViewById(R.id.mSmartRefreshLayout)).autoLoadmore();
        settle();
        assertEquals(11, rows(my));
        // The last member appears only after the second page has loaded.
        assertTrue(texts(my.getWindow().getDecorView()).contains("会员11"));
    }

    @Test
    public void messagesAreFromTheUserAndPagedAndHelpTopicsOpen() throws Exception {
        JSONObject u = newUser();
        // Eleven messages with seconds 10 to 20 in add_time, so 消息20 is the newest.
        for (int i = 10; i <= 20; i++) {
            server.table("messages").add(new JSONObject().fluentPut("user_id", u.getString("user_id"))
                    .fluentPut("title", "消息" + i).fluentPut("content", "内容").fluentPut("add_time", "2026-12-10 10:00:" + i));
        }
        Activity msgs = open(MessageActivity.class);
        // The first page holds 10 and includes the newest one.
        assertEquals(10, rows(msgs));
        assertTrue(texts(msgs.getWindow().getDecorView()).contains("消息20"));
        ((SmartRefreshLayout) msgs.findViewById(R.id.mSmartRefreshLayout)).autoLoadmore();
        settle();
        // 11 of the user's own and one for everybody; none of user 1's
        assertEquals(12, rows(msgs));
        // 订单已发货 belongs to another user's messages and must not appear here.
        assertFalse(texts(msgs.getWindow().getDecorView()).contains("订单已发货"));

        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // The help screen is built without open(), and the main looper is advanced 200 ms before
        // settling, so work it posts with a delay has run before the rows are counted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(3, rows(help));
        clickRow(help, R.id.rv_mList, "如何提现", 0);
        // Clicking a topic starts the shared web view screen, titled for help details, whose page
        // holds the topic text.
        Intent topic = assertStarted(help, "CustomWebViewActivity");
        assertEquals("帮助详情", topic.getStringExtra("title"));
        assertTrue(page(topic.getStringExtra("url")).contains("选择收款账户"));
    }

    @Test
    public void inviterIsBoundOnceAndPromotionPageSharesAndShowsRules() throws Exception {
        JSONObject u = newUser();
        Activity inv = open(MyInviterActivity.class);
        type(inv, new int[]{R.id.et_code}, "999999");
        // An unknown code is refused with a toast and binds nothing.
        assertEquals("推荐码不存在", tap(inv, R.id.tv_submit));
        type(inv, new int[]{R.id.et_code}, "100001");
        click(inv, R.id.tv_submit);
        assertTrue(inv.isFinishing());
        // The binding shows both in the server row and in the app's current user.
        assertEquals("100001/100001", u.getString("parent_no") + "/" + MyApplication.getInstance().getCurrentUser().getParent_no());
        inv = open(MyInviterActivity.class);
        assertEquals("已绑定", text(inv, R.id.tv_submit));
        // Once bound, the screen shows the state and disables the code field.
        assertFalse(inv.findViewById(R.id.et_code).isEnabled());
        // a stale copy of the user (another device) is refused by the server
        MyApplication.getInstance().getCurrentUser().setParent_no("");
        inv = open(MyInviterActivity.class);
        type(inv, new int[]{R.id.et_code}, "100002");
        // The screen sees no parent_no in its copy and submits, and the server refuses the second
        // binding; the first code stays.
        assertEquals("已绑定推荐人", tap(inv, R.id.tv_submit));
        assertEquals("100001", u.getString("parent_no"));

        // as the Mine tab opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyPromotionActivity.class).putExtra("title", "我的推广")
                .putExtra("url", "https://mall.example/Api/AboutApi/userPromotion/user_id/" + u.getString("user_id"));
        // Built with the same title and url extras the Mine tab passes.
        MyPromotionActivity promo = Robolectric.buildActivity(MyPromotionActivity.class, i).setup().get();
        WebView wv = promo.findViewById(R.id.wv);
        String html = page(shadowOf(wv).getLastLoadedUrl());
        // The promotion page carries the user's own user_no as the code.
        assertTrue(html.contains("我的推荐码：" + u.getString("user_no")));
        // shouldOverrideUrlLoading returns true for the share/copy link, so the web view does not
        // load it and the app shows the share toast instead.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://mall.example/share/copy"));
        settle();
        assertEquals("分享成功", toast());
        click(promo, R.id.btnEdit);
        // btnEdit opens the rules in the shared web view screen.
        assertTrue(page(assertStarted(promo, "CustomWebViewActivity").getStringExtra("url")).contains("推广规则"));
    }

    /** The texts of the popup shown last. */
    private static String popup() {
        // Robolectric keeps the popup shown last by the application; its whole content view is
        // read as text.
        return texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** The picture resource of a board cell (1 to 25). */
    private static int cell(Activity a, int n) {
        // Cells are found by the resource name iv_img plus n, since there is one numbered id per
        // cell.
        ImageView iv = a.findViewById(a.getResources().getIdentifier("iv_img" + n, "id", a.getPackageName()));
        // getCreatedFromResId gives the mipmap the drawable was made from, so icons compare as
        // resource ids.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private static int rows(Activity a) {
        // Counts the adapter's data list, not the laid-out children, so rows off the screen count
        // too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_mList)).getAdapter()).getData().size();
    }
}
