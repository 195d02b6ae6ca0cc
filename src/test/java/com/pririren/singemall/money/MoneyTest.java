/*
 * Drives the wallet screens through Robolectric and checks both what they show and which rows of
 * the server tables they change. Each test logs in, starts a screen with MicroEarnTest.start, then
 * types and clicks. It calls settle() after anything that calls the server and asserts only after
 * that call. Screens that hand a result to the screen that opened them are started directly, and
 * their result is fed back with receiveResult. Every amount follows from the seeded balances:
 * 100.00 for the first user and 20.00 for the second.
 */
package com.pririren.singemall.money;

import static com.pririren.singemall.money.MicroEarnTest.opened;
import static com.pririren.singemall.money.MicroEarnTest.rowText;
import static com.pririren.singemall.money.MicroEarnTest.rows;
import static com.pririren.singemall.money.MicroEarnTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.mine.money.accountlist.AccountListActivity;
import com.pririren.singemall.ui.mine.money.addaccount.AddAccountActivity;
import com.pririren.singemall.ui.mine.money.balance.BalanceActivity;
import com.pririren.singemall.ui.mine.money.moneydetail.MoneyDetailActivity;
import com.pririren.singemall.ui.mine.money.recharge.RechargeActivity;
import com.pririren.singemall.ui.mine.money.withdraw.WithDrawActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Balance, its log, recharge, payout accounts and withdrawal against the server's state. */
public class MoneyTest extends AppTestBase {

    @Test
    public void balanceShowsTheUsersMoneyAndOpensItsScreens() {
        login("13800000001");
        Activity a = start(BalanceActivity.class);
        assertEquals("￥100.00", text(a, R.id.tv_balance));
        // opened returns the intent that the click started, so navigation is checked without
        // starting the target screen.
        assertEquals(MoneyDetailActivity.class.getName(), opened(a, a.findViewById(R.id.btnEdit)).getComponent().getClassName());
        assertEquals(RechargeActivity.class.getName(), opened(a, a.findViewById(R.id.tv_recharge)).getComponent().getClassName());
        assertEquals(WithDrawActivity.class.getName(), opened(a, a.findViewById(R.id.tv_withdraw)).getComponent().getClassName());
    }

    @Test
    public void balanceDetailListsTheLogPaged() {
        login("13800000001");
        // Nine added rows plus the two seeded ones make 11. The first page holds 10 of them, and
        // one load-more brings the eleventh.
        for (int i = 1; i <= 9; i++) MicroEarnTest.addLog("1", "2026-10-0" + i + " 08:00:00", "+1.00", "");
        Activity a = start(MoneyDetailActivity.class);
        assertEquals(10, rows(a, R.id.rv_mList));
        // Row 0 is a seeded entry newer than every added one, so the list runs newest first. The
        // earliest added row therefore ends up at index 10.
        assertEquals("购物返利 2026-12-05 12:00:00 +2.50", rowText(a, R.id.rv_mList, 0));
        ((SmartRefreshLayout) a.findViewById(R.id.mSmartRefreshLayout)).autoLoadmore();
        settle();
        assertEquals(11, rows(a, R.id.rv_mList));
        assertEquals("邀请奖励 2026-10-01 08:00:00 +1.00", rowText(a, R.id.rv_mList, 10));
    }

    /** No wallet app is here: the order is fetched and kept unpaid, and the balance stays. */
    @Test
    public void rechargeFetchesAnOrderThatStaysUnpaid() {
        login("13800000001");
        Activity a = start(RechargeActivity.class);
        a.findViewById(R.id.tv_submit).performClick(); // no amount: the server refuses
        settle();
        assertEquals("请输入正确的充值金额", toast());
        // The refused request must not leave a recharge row behind.
        assertTrue(server.table("recharges").isEmpty());

        ((EditText) a.findViewById(R.id.et_money)).setText("50");
        // This submit still fetches an order before the missing-app toast, which is why two
        // recharge rows exist at the end and the Alipay one is index 1.
        click(a, R.id.ll_wechatPay);
        click(a, R.id.tv_submit);
        settle();
        assertEquals("未安装微信,请安装后再支付", toast());

        click(a, R.id.ll_alipay);
        click(a, R.id.tv_submit);
        settle();
        // The failure toast comes only after work outside the main looper, so the loop keeps
        // settling until it shows. It gives up after 20000 ms, so a hang fails the assert below
        // instead of blocking.
        long end = System.currentTimeMillis() + 20000;
        while (!"支付失败".equals(toast()) && System.currentTimeMillis() < end) settle();
        assertEquals("支付失败", toast());
        assertFalse(a.isFinishing());
        assertEquals(2, server.table("recharges").size());
        assertEquals("50.00", server.table("recharges").getJSONObject(1).getString("money"));
        // Status 0 is the unpaid state the order is left in, and the balance read next has not
        // moved.
        assertEquals(0, server.table("recharges").getJSONObject(1).getIntValue("status"));
        assertEquals("100.00", server.find("users", "user_id", "1").getString("user_money"));
    }

    @Test
    public void accountsAreAddedDeletedAndPickedForAWithdrawal() {
        login("13800000001");
        Activity w = start(WithDrawActivity.class);
        // The picker intent is kept so the chosen account can be handed back to this screen later.
        Intent pick = opened(w, w.findViewById(R.id.ll_selectText));
        assertEquals(AccountListActivity.class.getName(), pick.getComponent().getClassName());

        Activity list = start(AccountListActivity.class);
        assertEquals("小明 账户：13800000001", rowText(list, R.id.rv_mList, 0));
        // The add intent is kept for the same reason; the form itself is started directly on the
        // next line.
        Intent add = opened(list, list.findViewById(R.id.btnEdit));
        Activity form = start(AddAccountActivity.class);
        click(form, R.id.ll_wechat);
        ((EditText) form.findViewById(R.id.et_account)).setText("wx_ming");
        ((EditText) form.findViewById(R.id.et_name)).setText("小明");
        click(form, R.id.tv_submit);
        settle();
        assertTrue(form.isFinishing());
        JSONObject bank = server.find("banks", "bank_num", "wx_ming");
        // bank_type 2 comes from choosing ll_wechat before submitting; the seeded phone-number
        // account carries type 1.
        assertEquals(2, bank.getIntValue("bank_type"));
        assertEquals("1", bank.getString("user_id"));
        // Replaying the form's result makes the list reload, which is why it shows 2 rows
        // afterwards.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        assertEquals(2, rows(list, R.id.rv_mList));

        // delete the first one after confirming
        RecyclerView rv = list.findViewById(R.id.rv_mList);
        // Delete only asks for confirmation; the call goes out only when the positive button is
        // pressed.
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(1, rows(list, R.id.rv_mList));
        assertEquals(null, server.find("banks", "id", "1"));

        // pick the WeChat account and withdraw 30 of the 100
        row(rv, 0).performClick();
        assertTrue(list.isFinishing());
        shadowOf(w).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("小明", text(w, R.id.tv_name));
        assertEquals("账户：wx_ming", text(w, R.id.tv_account));
        ((EditText) w.findViewById(R.id.et_money)).setText("30");
        click(w, R.id.tv_submit);
        settle();
        assertEquals("提现申请已提交", toast());
        assertTrue(w.isFinishing());
        // 100.00 minus the withdrawn 30.00 leaves 70.00 in the user row.
        assertEquals("70.00", server.find("users", "user_id", "1").getString("user_money"));
        JSONObject out = server.table("withdrawals").getJSONObject(0);
        assertEquals("30.00", out.getString("money"));
        assertEquals(bank.getString("id"), out.getString("bank_id"));
        assertEquals("￥70.00", text(start(BalanceActivity.class), R.id.tv_balance));
        // The time in the row varies, so only its type prefix and the signed amount are compared.
        assertTrue(rowText(start(MoneyDetailActivity.class), R.id.rv_mList, 0).startsWith("余额提现 "));
        assertTrue(rowText(start(MoneyDetailActivity.class), R.id.rv_mList, 0).endsWith(" -30.00"));
    }

    @Test
    public void withdrawalAndNewAccountsAreRefusedAsTheScreensSay() {
        // The second user holds 20.00, so the later 20.01 request is one cent short.
        login("13800000002");
        Activity w = start(WithDrawActivity.class);
        ((EditText) w.findViewById(R.id.et_money)).setText("5");
        click(w, R.id.tv_submit);
        // No settle is needed: the missing account is caught before any call.
        assertEquals("请选择账户", toast());
        // A hand-built result carries the first user's seeded account, and the server refuses it
        // for this user.
        Intent picked = new Intent().putExtra("data", "{\"id\":\"1\",\"bank_type\":1,\"bank_num\":\"13800000001\",\"cardholder\":\"小明\"}");
        shadowOf(w).receiveResult(opened(w, w.findViewById(R.id.ll_account)), Activity.RESULT_OK, picked);
        click(w, R.id.tv_submit);
        settle();
        assertEquals("请选择提现账户", toast()); // another user's account
        assertEquals(1, server.table("banks").size());

        // The user's own account goes straight into the table, bypassing the form, so it can be
        // picked at once.
        JSONObject own = new JSONObject();
        own.put("id", "9");
        own.put("user_id", "2");
        own.put("bank_type", 1);
        own.put("bank_num", "13800000002");
        own.put("cardholder", "小红");
        server.table("banks").add(own);
        shadowOf(w).receiveResult(opened(w, w.findViewById(R.id.ll_account)), Activity.RESULT_OK, new Intent().putExtra("data", own.toJSONString()));
        ((EditText) w.findViewById(R.id.et_money)).setText("");
        click(w, R.id.tv_submit);
        assertEquals("请输入提现金额", toast());
        ((EditText) w.findViewById(R.id.et_money)).setText("20.01");
        click(w, R.id.tv_submit);
        settle();
        assertEquals("余额不足", toast());
        assertFalse(w.isFinishing());
        assertEquals("20.00", server.find("users", "user_id", "2").getString("user_money"));
        assertTrue(server.table("withdrawals").isEmpty());

        // The form checks the account first, then the name, both before any call.
        Activity form = start(AddAccountActivity.class);
        click(form, R.id.tv_submit);
        assertEquals("请输入账号", toast());
        ((EditText) form.findViewById(R.id.et_account)).setText("13800000002");
        click(form, R.id.tv_submit);
        assertEquals("请输入真实姓名", toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("小红");
        click(form, R.id.tv_submit);
        settle();
        // The number matches the account inserted above, so the server refuses a duplicate and
        // banks stays at 2.
        assertEquals("该账户已添加", toast());
        assertFalse(form.isFinishing());
        assertEquals(2, server.table("banks").size());
    }
}
