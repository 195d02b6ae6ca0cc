/*
 * Checks order payment from the balance behind a six-digit pay password, and through the WeChat
 * and Alipay choices. The balance path goes from PaymentActivity to CheckPayActivity for a result;
 * a successful payment returns code 666, and that code closes the payment screen. Refusals are
 * read from the toast, while the order status and user_money in the live rows show that nothing
 * changed. Orders are cloned from order 1 and marked unpaid with status 1, and step() comes from
 * CartTest.
 */
package com.pririren.singemall.cart;

import static com.pririren.singemall.cart.CartTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.confirmorder.checkpay.CheckPayActivity;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2.PayPwd2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Paying an order: from the balance with the pay password, and through the wallets' SDKs. */
public class PaymentTest extends AppTestBase {

    @Test
    public void balancePaysTheOrder() {
        JSONObject user = server.find("users", "mobile", "13800000001");
        // The pay password is set on the user row before login.
        user.put("pay_pwd", "123456");
        login("13800000001");
        PaymentActivity a = pay("1");
        click(a, R.id.tv_pay);
        ShadowActivity.IntentForResult check = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CheckPayActivity.class.getName(), check.intent.getComponent().getClassName());
        CheckPayActivity c = Robolectric.buildActivity(CheckPayActivity.class, check.intent).setup().get();
        typeAndPay(c, "123456");
        // Status 2 is the value a paid order is expected to have.
        assertEquals(2, server.find("orders", "order_id", "1").getIntValue("status"));
        assertEquals("33.00", user.getString("user_money"));
        assertEquals(666, shadowOf(c).getResultCode());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // Result code 666 from the check screen is what makes PaymentActivity finish.
        shadowOf(a).receiveResult(check.intent, 666, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void balanceRefusals() {
        JSONObject user = server.find("users", "mobile", "13800000003");
        // A 9.00 order for user 3, used against a balance of 5.00.
        JSONObject order = order("3", "9.00");
        // no pay password yet: the app sends the user to set one
        login("13800000003");
        PaymentActivity p = pay(order.getString("order_id"));
        click(p, R.id.tv_pay);
        // With no pay password, the pay button opens the password-setting screen and not the check
        // screen.
        assertEquals(PayPwd2Activity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        user.put("pay_pwd", "654321");
        login("13800000003");
        CheckPayActivity c = Robolectric.buildActivity(CheckPayActivity.class,
                new Intent().putExtra("order_id", order.getString("order_id"))).setup().get();
        // Five digits fall short of the six the check screen asks for.
        typeAndPay(c, "65432");
        assertEquals("密码不完整", toast());
        typeAndPay(c, "111111");
        assertEquals("支付密码错误", toast());
        // balance 5.00 does not cover 9.00
        typeAndPay(c, "654321");
        assertEquals("余额不足", toast());
        // All three refusals leave the order unpaid, the balance untouched and the check screen
        // open.
        assertEquals(1, order.getIntValue("status"));
        assertEquals("5.00", user.getString("user_money"));
        assertTrue(!c.isFinishing());
    }

    @Test
    public void walletsDoNotCompleteThePayment() throws Exception {
        login("13800000002");
        JSONObject order = order("2", "10.00");
        PaymentActivity a = pay(order.getString("order_id"));
        // ll_wx selects WeChat; without the app installed, the payment stops at the toast.
        click(a, R.id.ll_wx);
        click(a, R.id.tv_pay);
        step();
        assertEquals("您还没有安装微信", toast());

        // PayTask.pay refuses a call within 3 s (SystemClock) of the last one: later than that, it tries its
        // own servers, which are out of reach, and answers on its own thread after about 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(a, R.id.ll_zfb);
        click(a, R.id.tv_pay);
        step();
        // The Alipay answer comes from another thread in real time, so the loop sleeps and idles
        // the main looper until the toast shows, giving up after 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (!"支付失败,请稍后重试".equals(toast()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败,请稍后重试", toast());
        assertEquals(1, order.getIntValue("status"));
        assertTrue(!a.isFinishing());
    }

    /**
     * totalmoney is always "¥9.00" here, whatever the order's price_sum is.
     */
    private static PaymentActivity pay(String orderId) {
        return Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra("order_id", orderId).putExtra("totalmoney", "¥9.00")).setup().get();
    }

    private static void typeAndPay(CheckPayActivity c, String pwd) {
        ((EditText) ((ViewGroup) c.findViewById(R.id.icv)).getChildAt(0)).setText(pwd);
        click(c, R.id.tv_next);
        step();
    }

    /** A new unpaid order of the user. */
    private static JSONObject order(String userId, String sum) {
        // Clones order 1 so the other fields come along. The id, owner, status and sum are then
        // replaced.
        JSONObject o = (JSONObject) server.find("orders", "order_id", "1").clone();
        o.put("order_id", String.valueOf(server.newId()));
        o.put("user_id", userId);
        o.put("status", 1);
        o.put("price_sum", sum);
        server.table("orders").add(o);
        return o;
    }
}
