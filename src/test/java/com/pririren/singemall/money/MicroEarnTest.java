/*
 * Drives the micro-earn tab of MainActivity and the five list screens it links to, with data from
 * the test server's users and money_log tables. Tests log in, optionally add money_log rows with
 * addLog, then open the tab or a list screen and read counts and row texts. The tab's views live
 * in the fragment tagged tab1. Refreshing, paging and showing the tab again are checked to read
 * the server again. One test makes the banner route fail to see that the tab does not report that
 * failure.
 */
package com.pririren.singemall.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.server.StubServer;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.ui.micro_earn_center.allnetvipearn.AllNetVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.areavipearn.AreaVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.inoutdetaillist.InOutDetailListActivity;
import com.pririren.singemall.ui.micro_earn_center.secondvipearn.SecondVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.thirdvipearn.ThirdVipEarnActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.ui.mine.mytask.taskinfo.TaskInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The micro-earn tab and its five earning lists, computed by the server from the log and the invite tree. */
public class MicroEarnTest extends AppTestBase {

    @Test
    public void earnTabShowsTheUsersEarningsAndOpensItsScreens() {
        login("13800000001");
        // A line stamped now counts toward today's earnings, hence 3.00 today.
        addLog("1", now(), "+3.00", "2");
        MainActivity a = earnTab();
        // The earn tab is the fragment tagged tab1, so its views are searched in that fragment's
        // view and not in the activity.
        View f = a.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        assertEquals("小明", text(f, R.id.tvUserName));
        assertEquals("￥100.00", text(f, R.id.tvMoney));
        assertEquals("铜牌会员", text(f, R.id.tvRange));
        assertEquals("3.00", text(f, R.id.tvTodayEarn));
        assertEquals("15.50", text(f, R.id.tvAllEarn));
        assertEquals("1", text(f, R.id.tvSecondVip));
        assertEquals("1", text(f, R.id.tvThirdVip));
        assertEquals("2", text(f, R.id.tvAreaPeople));
        // the newest log line first; the level-2 member brought 10.00 + 3.00, the level-3 one 2.50
        assertEquals(3, rows(f, R.id.rv_inOutList));
        // The line just added comes first, with its change_desc and amount.
        assertEquals("邀请奖励 13800000001 +3.00", rowText(f, R.id.rv_inOutList, 0));
        assertEquals("小红 荔湾区 1 0.00 13.00", rowText(f, R.id.rv_secondVipEarnList, 0));
        assertEquals("小刚 东城区 0.00 2.50", rowText(f, R.id.rv_thirdVipEarnList, 0));
        assertEquals(3, rows(f, R.id.rv_allVipEarnList));
        assertTrue(rowText(f, R.id.rv_allVipEarnList, 0).startsWith("小明 福田区 1 "));
        assertEquals(2, rows(f, R.id.rv_areaVipEarnList));
        // A manager-level user sees the network-wide part.
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_allVipEarn).getVisibility());
        assertEquals(4, ((XTabLayout) f.findViewById(R.id.tabLayout)).getTabCount());

        // pull to refresh reads the server again
        server.find("users", "user_id", "1").put("user_money", "80.00");
        ((SmartRefreshLayout) f.findViewById(R.id.srl)).autoRefresh();
        settle();
        assertEquals("￥80.00", text(f, R.id.tvMoney));
        // and so does showing the tab again
        server.find("users", "user_id", "1").put("user_money", "60.00");
        click(a, R.id.rb_home);
        // Showing the tab again reads it once more, giving 60.00.
        click(a, R.id.rb_earn);
        assertEquals("￥60.00", text(f, R.id.tvMoney));

        // Each link is clicked and the next started intent's class is compared with the screen it
        // should open.
        assertEquals(InOutDetailListActivity.class.getName(), opened(a, f.findViewById(R.id.tvInOutMore)).getComponent().getClassName());
        assertEquals(SecondVipEarnActivity.class.getName(), opened(a, f.findViewById(R.id.tvSecondEarnMore)).getComponent().getClassName());
        assertEquals(ThirdVipEarnActivity.class.getName(), opened(a, f.findViewById(R.id.tvThirdEarnMore)).getComponent().getClassName());
        assertEquals(AllNetVipEarnActivity.class.getName(), opened(a, f.findViewById(R.id.tvAllVipEarnMore)).getComponent().getClassName());
        assertEquals(AreaVipEarnActivity.class.getName(), opened(a, f.findViewById(R.id.tvAreaEarnMore)).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), opened(a, f.findViewById(R.id.ll_search)).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), opened(a, f.findViewById(R.id.iv_message)).getComponent().getClassName());
        Intent t = opened(a, f.findViewById(R.id.ll_todayTask));
        assertEquals(TaskInfoActivity.class.getName(), t.getComponent().getClassName());
        // The today-task link passes the id of the first row in the tasks table.
        assertEquals(server.table("tasks").getJSONObject(0).getString("id"), t.getStringExtra("task_id"));
        ((XTabLayout) f.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Intent sort = shadowOf(a).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals(2, sort.getIntExtra("tag", -1));
        f.findViewById(R.id.btnLeft).performClick();
        // The left button opens a popup whose sign entry starts the sign board.
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(MySignActivity.class.getName(), opened(a, pop.findViewById(R.id.tv_sign)).getComponent().getClassName());
    }

    @Test
    public void networkWidePartOnlyForManagers() {
        login("13800000002");
        MainActivity a = earnTab();
        View f = a.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        assertEquals("普通会员", text(f, R.id.tvRange));
        // a failed banner is not told as failed user data
        server.route("IndexApi/adChangeBanner", r -> {
            // Fail makes the route answer as a failure with this message.
            throw new StubServer.Fail("暂无广告");
        });
        // The toast record is reset so only a toast from this refresh could count.
        ShadowToast.reset();
        ((SmartRefreshLayout) f.findViewById(R.id.srl)).autoRefresh();
        settle();
        assertNull(toast());
        assertEquals(View.GONE, f.findViewById(R.id.ll_allVipEarn).getVisibility());
        // Without rights both the network-wide block and its divider are hidden.
        assertEquals(View.GONE, f.findViewById(R.id.line4).getVisibility());
        Activity all = start(AllNetVipEarnActivity.class);
        // Opened directly, the network-wide list is refused with a toast and shows its empty
        // layout.
        assertEquals("无权查看", toast());
        assertEquals(View.VISIBLE, all.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void theFiveListsArePaged() {
        login("13800000001");
        // Eleven lines whose day is i % 9 + 1, cycling 2 to 9 then 1 to 3; the first row shown is
        // a seeded 购物返利 line, not one of these.
        for (int i = 1; i <= 11; i++) addLog("1", "2026-11-0" + (i % 9 + 1) + " 08:00:00", "+1.00", "");
        Activity log = start(InOutDetailListActivity.class);
        assertEquals(10, rows(log, R.id.rv_mList));
        assertEquals("购物返利 小明 +2.50", rowText(log, R.id.rv_mList, 0));
        SmartRefreshLayout srl = log.findViewById(R.id.mSmartRefreshLayout);
        srl.autoLoadmore();
        settle();
        // The second page brings the total to 13.
        assertEquals(13, rows(log, R.id.rv_mList));
        srl.autoLoadmore(); // an empty page keeps what is there
        settle();
        // A third load finds no more lines and keeps all 13 rows.
        assertEquals(13, rows(log, R.id.rv_mList));
        srl.autoRefresh();
        settle();
        // A refresh goes back to the first page of 10.
        assertEquals(10, rows(log, R.id.rv_mList));

        assertEquals("小红 荔湾区 1 0.00 10.00", rowText(start(SecondVipEarnActivity.class), R.id.rv_mList, 0));
        assertEquals("小刚 东城区 0.00 2.50", rowText(start(ThirdVipEarnActivity.class), R.id.rv_mList, 0));
        Activity all = start(AllNetVipEarnActivity.class);
        assertEquals(3, rows(all, R.id.rv_mList));
        assertEquals("小刚 东城区 0 0.00", rowText(all, R.id.rv_mList, 2));
        Activity area = start(AreaVipEarnActivity.class);
        assertEquals(2, rows(area, R.id.rv_mList));
        assertEquals("小红 荔湾区 1 0.00 10.00", rowText(area, R.id.rv_mList, 1));
    }

    private static MainActivity earnTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The earn tab is shown by clicking its radio button, then the tab's requests are settled.
        a.findViewById(R.id.rb_earn).performClick();
        settle();
        return a;
    }

    static Activity start(Class<? extends Activity> cls) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        settle();
        return a;
    }

    static void addLog(String userId, String time, String money, String from) {
        JSONObject l = new JSONObject();
        // log_id joins time and amount, and every line is filed under 邀请奖励.
        l.put("log_id", "L" + time + money);
        l.put("user_id", userId);
        l.put("change_desc", "邀请奖励");
        l.put("change_time", time);
        l.put("user_money", money);
        l.put("from_user_id", from);
        server.table("money_log").add(l);
    }

    static String now() {
        // Same pattern as the change_time values, so a line stamped now falls on today.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The intent a click starts. */
    static Intent opened(Activity a, View v) {
        click(v);
        // Reads the intent the click started from the activity, which also works for views inside
        // a fragment or popup.
        return shadowOf(a).getNextStartedActivity();
    }

    static int rows(Activity a, int rvId) {
        return rows(a.getWindow().getDecorView(), rvId);
    }

    static int rows(View root, int rvId) {
        // Uses the adapter's item count, whatever adapter type the list has.
        return ((RecyclerView) root.findViewById(rvId)).getAdapter().getItemCount();
    }

    /** The texts of one row, space-separated (the list is laid out at full height first). */
    static String rowText(Activity a, int rvId, int pos) {
        return rowText(a.getWindow().getDecorView(), rvId, pos);
    }

    static String rowText(View root, int rvId, int pos) {
        // row() gives the row view at pos; its texts are joined by spaces and trimmed.
        return texts(row((RecyclerView) root.findViewById(rvId), pos), " ").trim();
    }
}
