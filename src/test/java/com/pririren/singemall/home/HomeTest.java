/*
 * Opens the main screen and the ranked goods list against the stub server and checks what they
 * show, which screens their taps start, and which cart, share and goods rows change. Tests start
 * screens through open and read what was started with next or assertOpened, which consume the
 * started screens they read. The logged-in tests act as user 1. The guest tests check that no row
 * changes and that the login screen opens instead.
 */
package com.pririren.singemall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririren.singemall.R;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.home.learnearn.LearnEarnActivity;
import com.pririren.singemall.ui.home.newlist.NewListActivity;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The home tab (jobs 1 to 3) and the new / hot / recommended list (job 4). */
public class HomeTest extends HomeTestBase {

    /**
     * findViewById's generic return type hands back the RecyclerView without a cast.
     */
    private static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void homeShowsWhatTheServerHolds() {
        login("13800000001");
        MainActivity a = open(MainActivity.class);
        String t = texts(a);
        // Each entry ends with '|', so a whole run of fields, such as name, prices, shares and
        // sales, must appear in that order.
        for (String s : new String[]{"新上新|", "学赚|", "服装|", "家居|", "纯棉T恤|¥59.00|¥99.00|分享15次|月销120件|", "朋友圈推广技巧|"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // limited: goods 1 (and 3); hot: 1, 2, 5; new: 2, 4, 6; for you: 3, 4
        assertEquals(3, rv(a, R.id.rv_hot).getAdapter().getItemCount());
        assertEquals(3, rv(a, R.id.rv_new).getAdapter().getItemCount());
        assertEquals(2, rv(a, R.id.rv_foryou).getAdapter().getItemCount());
        assertTrue(texts(row(rv(a, R.id.rv_new), 2)).contains("牛肉干|¥35.00|"));
        // The banner's first child is its ViewPager; two pages mean two banner ads.
        assertEquals(2, ((ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // User 1 has one unread message, so the badge shows 1 and is visible.
        assertEquals("1", text(a, R.id.tv_messageCount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_messageCount).getVisibility());
    }

    @Test
    public void homeWithoutAdsShowsTheRest() {
        // Set with route, not answerOnce, so every ad request here gets null; the goods still show
        // and the limited-time ad opens nothing.
        server.route("IndexApi/indexAd", r -> null);
        MainActivity a = open(MainActivity.class);
        assertTrue(texts(a).contains("纯棉T恤|"));
        a.findViewById(R.id.iv_ad_limit).performClick();
        assertNull(next());
    }

    @Test
    public void rowsOpenAGoodAddItToTheCartAndShareIt() {
        login("13800000001");
        MainActivity a = open(MainActivity.class);
        // Hot row 1 is goods 2, following the hot order 1, 2, 5.
        row(rv(a, R.id.rv_hot), 1).performClick();
        assertOpened(GoodsDetailActivity.class, "goods_id", "2");
        a.findViewById(R.id.ll_limit).performClick();
        assertOpened(GoodsDetailActivity.class, "goods_id", "1");
        // New row 1 is goods 4; adding it to the cart gives a cart row with number 1 and a success
        // toast.
        click(row(rv(a, R.id.rv_new), 1), R.id.iv_shopcar);
        assertEquals("加入购物车成功", toast());
        assertEquals(1, server.find("cart", "goods_id", "4").getIntValue("number"));
        click(row(rv(a, R.id.rv_foryou), 0), R.id.iv_shopcar);
        assertEquals(3, server.find("cart", "goods_id", "3").getIntValue("number"));
        // For-you row 1 is goods 4: sharing it raises its stored count to 9 and logs a
        // goods_shares row for user 1, and the shared link is the download page.
        click(row(rv(a, R.id.rv_foryou), 1), R.id.iv_share);
        settle();
        assertEquals("9", server.find("goods", "goods_id", "4").getString("share"));
        assertEquals("4", server.find("goods_shares", "user_id", "1").getString("goods_id"));
        assertTrue(OnekeyShare.getLastShare().getUrl().endsWith("/Api/PublicApi/downLoad"));
    }

    @Test
    public void aGuestIsSentToLoginAndChangesNothing() {
        MainActivity a = open(MainActivity.class);
        // the badge count needs a login: the home tab sends a guest to the login screen at once
        assertEquals("请先登录", toast());
        assertTrue(texts(a).contains("纯棉T恤|"));
        // The cart and share taps each open the login screen instead; the cart keeps its one
        // seeded row and goods 1 still has 15 shares.
        click(row(rv(a, R.id.rv_hot), 0), R.id.iv_shopcar);
        assertOpened(LoginAndRegisterActivity.class, null, null);
        click(row(rv(a, R.id.rv_hot), 0), R.id.iv_share);
        assertOpened(LoginAndRegisterActivity.class, null, null);
        assertEquals(1, server.table("cart").size());
        assertEquals("15", server.find("goods", "goods_id", "1").getString("share"));
    }

    @Test
    public void menuAndEntriesOpenTheirScreens() {
        login("13800000001");
        MainActivity a = open(MainActivity.class);
        // Each pair is a view id and the screen its click must start.
        Object[][] entries = {{R.id.iv_message, MessageActivity.class}, {R.id.ll_search, SearchActivity.class},
                {R.id.ll_learn_earn, LearnEarnActivity.class}};
        for (Object[] e : entries) {
            a.findViewById((Integer) e[0]).performClick();
            settle();
            assertOpened((Class<?>) e[1], null, null);
        }
        a.findViewById(R.id.btnLeft).performClick();
        // The left button shows a popup menu; its content view is taken from the latest popup
        // window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_order).performClick();
        assertOpened(MyOrderActivity.class, null, null);
        pop.findViewById(R.id.tv_sign).performClick();
        assertOpened(MySignActivity.class, null, null);
        pop.findViewById(R.id.tv_scan).performClick();
        // The scan starts CaptureActivity; receiveResult is given that same intent, so the result
        // goes back to the request it came from.
        Intent scan = next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // result_type 1 with a result_string opens that text as a web page; result_type 2 only
        // shows the failure toast.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "https://mall.example/x"));
        assertOpened(CustomWebViewActivity.class, "url", "https://mall.example/x");
        pop.findViewById(R.id.tv_scan).performClick();
        shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", toast());

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Selecting tab 2 starts SortActivity with tag 2.
        tabs.getTabAt(2).select();
        assertOpened(SortActivity.class, "tag", 2);
        RecyclerView grid = rv(a, R.id.rv_grid_five);
        // The first three grid entries open the ranked list with type 1 to 3, each carrying the 4
        // category tabs and 2 banners the home screen loaded; entries 3 and 4 open sign-in and
        // learn-and-earn.
        for (int i = 0; i < 3; i++) {
            row(grid, i).performClick();
            Intent list = next();
            assertEquals(i + 1, list.getIntExtra("type", 0));
            assertEquals(4, ((List<?>) list.getSerializableExtra("tab")).size());
            assertEquals(2, ((List<?>) list.getSerializableExtra("banner")).size());
        }
        row(grid, 3).performClick();
        assertOpened(MySignActivity.class, null, null);
        row(grid, 4).performClick();
        assertOpened(LearnEarnActivity.class, null, null);

        ViewPager banner = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        // The first banner page opens its article address in the web view, the limited-time ad
        // opens with its title, and the hot ad opens nothing.
        banner.getChildAt(0).performClick();
        assertOpened(CustomWebViewActivity.class, "url", "https://mall.example/Api/ArticleApi/articleInfo/article_id/1");
        a.findViewById(R.id.iv_ad_limit).performClick();
        assertOpened(CustomWebViewActivity.class, "title", "限时抢购");
        a.findViewById(R.id.iv_ad_hot).performClick();
        assertNull(next());
    }

    @Test
    public void rankedListFirstTabTapOpensSort() {
        // As a guest, open drops the login screen, so next returns the ranked list the grid tap
        // started, and the list is built from that very intent with its extras.
        row(rv(open(MainActivity.class), R.id.rv_grid_five), 0).performClick();
        Activity a = Robolectric.buildActivity(NewListActivity.class, next()).setup().get();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertOpened(SortActivity.class, "tag", 1);
    }

    @Test
    public void rankedListIsPagedAndActsOnRows() {
        login("13800000001");
        addGoods(10, "11");
        // Type 2 is the 走量榜 list; empty banner and tab lists are enough to open it.
        Activity a = open(NewListActivity.class, "type", 2, "banner", new java.util.ArrayList<>(), "tab", new java.util.ArrayList<>());
        assertTrue(texts(a).contains("走量榜|"));
        RecyclerView rv = a.findViewById(R.id.rv_newlist);
        // 16 in all is the 6 seeded goods plus the 10 added to category 11; the first page holds
        // 10.
        assertEquals(10, rv.getAdapter().getItemCount());
        // best sellers first: 坚果礼盒 (800), 牛肉干 (300), 纯棉T恤 (120)
        assertTrue(texts(row(rv, 0)).contains("坚果礼盒|"));
        assertTrue(texts(row(rv, 2)).contains("纯棉T恤|"));
        // a failed page is asked for again
        answerOnce("GoodsApi/goodsListOfIndex", FAIL);
        for (int i = 0; i < 2; i++) {
            ((SmartRefreshLayout) a.findViewById(R.id.srl)).autoLoadmore();
            settle();
        }
        assertEquals(16, rv.getAdapter().getItemCount());
        // Row 1 is goods 6, 牛肉干; its share raises the stored count to 13.
        row(rv, 1).performClick();
        assertOpened(GoodsDetailActivity.class, "goods_id", "6");
        click(row(rv, 1), R.id.iv_shopcar);
        assertEquals(1, server.find("cart", "goods_id", "6").getIntValue("number"));
        click(row(rv, 1), R.id.iv_share);
        settle();
        assertEquals("13", server.find("goods", "goods_id", "6").getString("share"));
        // 货品9 has no pictures: Moments gets none, not those of the goods shared before
        OnekeyShare.pickPlatform(WechatMoments.NAME);
        // With Moments picked, sharing row 6, 货品9 with its empty images list, must leave the image
        // array null and show the no-picture toast.
        click(row(rv, 6), R.id.iv_share);
        settle();
        assertNull(OnekeyShare.getLastShare().getImageArray());
        assertTrue(ShadowToast.showedToast("亲，该商品暂无图片分享"));
    }
}
