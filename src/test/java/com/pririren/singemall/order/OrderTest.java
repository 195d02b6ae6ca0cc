/*
 * Tests the order screens: the list with one tab per status, order detail, tracking, comments and
 * after-sales. It also holds the helpers the package shares. start builds and resumes a screen,
 * lets delayed first loads run and settles. The tests walk from screen to screen by taking each
 * started intent with next and starting it. confirm presses a dialog's positive button, and pick
 * answers the album picker. The refusal test changes server rows after a screen has loaded, so the
 * server's own status checks are what refuse the action.
 */
package com.pririren.singemall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.mine.mycomment.MyCommentActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.myorder.addcomment.AddCommentActivity;
import com.pririren.singemall.ui.mine.myorder.afterservice.AfterServiceActivity;
import com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail.MyAfterServiceDetailActivity;
import com.pririren.singemall.ui.mine.myorder.applyafterservice.ApplyAfterServiceActivity;
import com.pririren.singemall.ui.mine.myorder.orderinfo.OrderInfoActivity;
import com.pririren.singemall.ui.mine.myorder.traceinfo.TraceInfoActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** My orders, order detail, tracking, comments and after-sales against the server stand-in. */
public class OrderTest extends AppTestBase {

    @Test
    public void myOrdersTabsPayCancelReceiveAndOpen() {
        login("13800000001");
        // Type 0 opens the tab that lists all orders.
        MyOrderActivity a = start(MyOrderActivity.class, new Intent().putExtra("type", 0));
        XTabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab titles carry counts from the server: four orders in all, one of them waiting to
        // ship.
        assertEquals("全部(4)", tabs.getTabAt(0).getText().toString());
        assertEquals("待发货(1)", tabs.getTabAt(2).getText().toString());
        // list finds the tab fragment by the status in its arguments, here 2.
        RecyclerView shipList = list(a, 2);
        assertEquals(1, shipList.getAdapter().getItemCount());
        assertEquals("SN20261204001", text(row(shipList, 0), R.id.tv_num));

        RecyclerView all = list(a, 0);
        // Row 3 of the full list is order 1, the only unpaid one.
        assertEquals("待付款", text(row(all, 3), R.id.tv_status));
        click(row(all, 3), R.id.tv_pay);
        // Payment receives the order id and the total, both as strings.
        Intent pay = next(a);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("order_id"));
        assertEquals("67.00", pay.getStringExtra("totalmoney"));

        // Cancelling sets status 0. The row leaves the list, and the unpaid tab count drops to 0.
        click(row(all, 3), R.id.tv_cancel);
        confirm();
        assertEquals(0, server.find("orders", "order_id", "1").getIntValue("status"));
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("待付款(0)", tabs.getTabAt(1).getText().toString());

        // After the removal, row 2 is order 2. Confirming receipt sets status 4, and the row's
        // status text updates in place.
        assertEquals("SN20261202001", text(row(all, 2), R.id.tv_num));
        click(row(all, 2), R.id.tv_receive_good);
        confirm();
        assertEquals(4, server.find("orders", "order_id", "2").getIntValue("status"));
        assertEquals("待评价", text(row(all, 2), R.id.tv_status));

        // Row 0 is order 4, and a plain row click opens its detail.
        click(row(all, 0));
        Intent info = next(a);
        assertEquals(OrderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("4", info.getStringExtra("order_id"));
    }

    @Test
    public void orderDetailCopyTrackAndReceive() {
        login("13800000001");
        // Order 2 is waiting for receipt, so the pay button stays hidden.
        OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra("order_id", "2"));
        assertEquals("待收货", text(info, R.id.tv_status));
        assertEquals("广东省深圳市福田区福华路1号", text(info, R.id.tv_address));
        assertEquals("￥1999.00", text(info, R.id.tv_priceAll));
        assertEquals("智能手机", text(row(info.findViewById(R.id.rv_mList), 0), R.id.tv_title));
        assertEquals(View.GONE, info.findViewById(R.id.tv_pay).getVisibility());

        // Copy puts the order number on the system clipboard.
        click(info, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN20261202001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(info, R.id.tv_view_trace);
        TraceInfoActivity trace = start(TraceInfoActivity.class, next(info));
        assertEquals("物流状态  在途中", text(trace, R.id.tv_status));
        assertEquals("承运公司：顺丰速运", text(trace, R.id.tv_trace_company));
        assertEquals("运单编号：SF1000000001", text(trace, R.id.tv_trace_num));
        RecyclerView steps = trace.findViewById(R.id.rv_mList);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("福田营业点派件中", text(row(steps, 0), R.id.tv_content));

        // Receipt is confirmed while the tracking screen is still open. The refresh below must
        // then load the signed-for state instead of keeping the old one.
        click(info, R.id.tv_receive_good);
        confirm();
        assertEquals("待评价", text(info, R.id.tv_status));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_comment).getVisibility());
        // a pull on the tracking screen reloads it
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) trace.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        settle();
        assertEquals("物流状态  签收", text(trace, R.id.tv_status));

        OrderInfoActivity unpaid = start(OrderInfoActivity.class, new Intent().putExtra("order_id", "1"));
        click(unpaid, R.id.tv_pay);
        assertEquals("67.00", next(unpaid).getStringExtra("totalmoney"));
    }

    @Test
    public void commentOnOrderThenListedUnderMyComments() throws Exception {
        login("13800000001");
        // The good_img extra is passed the way the order screens pass it.
        AddCommentActivity a = start(AddCommentActivity.class, new Intent().putExtra("order_id", "3").putExtra("good_img", "/img/goods3.png"));
        EditText content = a.findViewById(R.id.et_content);
        content.setText("太短了");
        click(a, R.id.tv_submit);
        // Three characters fall short of the 10-character minimum, so the submit is refused before
        // any call.
        assertEquals("请输入10-500字的评价内容", toast());

        click(a, R.id.iv_add_img);
        // Six pictures hide the add button, and deleting one brings it back, so six is where
        // adding stops.
        pick(6);
        assertEquals(View.GONE, a.findViewById(R.id.iv_add_img).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_img).getVisibility());
        RecyclerView pics = a.findViewById(R.id.rv_imgList);
        click(row(pics, 0), R.id.iv_delete);
        confirm();
        assertEquals(5, pics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add_img).getVisibility());

        click(a, R.id.rb_evaluate_medium);
        content.setText("坚果很新鲜，包装也很好，下次还买");
        click(a, R.id.tv_submit);
        assertTrue(a.isFinishing());
        JSONObject c = server.find("comments", "order_id", "3");
        assertEquals("中评", c.getString("degree"));
        assertEquals("3", c.getString("goods_id"));
        assertEquals(5, c.getJSONArray("images").size());
        // A comment stores the chosen medium degree, the order's goods id and five images, and
        // moves the order to status 5.
        assertEquals(5, server.find("orders", "order_id", "3").getIntValue("status"));

        MyCommentActivity mine = start(MyCommentActivity.class, new Intent());
        View r = row(mine.findViewById(R.id.rv_mList), 0);
        assertEquals("坚果很新鲜，包装也很好，下次还买", text(r, R.id.tv_content));
        assertEquals("坚果礼盒", text(r, R.id.tv_good_name));
        assertEquals("点赞0次  评论0 次", text(r, R.id.tv_zan_comment_info));
        // the counts follow a new like and a new reply
        server.table("comment_zan").add(new JSONObject().fluentPut("comment_id", c.getString("comment_id")).fluentPut("user_id", "2"));
        server.table("comment_replies").add(new JSONObject().fluentPut("reply_id", "9").fluentPut("comment_id", c.getString("comment_id")).fluentPut("user_id", "2"));
        mine = start(MyCommentActivity.class, new Intent());
        assertEquals("点赞1次  评论1 次", text(row(mine.findViewById(R.id.rv_mList), 0), R.id.tv_zan_comment_info));
    }

    @Test
    public void afterSalesApplyListAndDetail() throws Exception {
        login("13800000001");
        ApplyAfterServiceActivity a = start(ApplyAfterServiceActivity.class, new Intent().putExtra("order_id", "4")
                .putExtra("good_img", "/img/goods6.png").putExtra("good_name", "牛肉干"));
        // The checks run in order, description then picture, and neither writes a return row.
        click(a, R.id.tv_submit);
        assertEquals("请填写问题描述", toast());
        ((EditText) a.findViewById(R.id.et_content)).setText("包装破损");
        click(a, R.id.tv_submit);
        assertEquals("请选择图片", toast());
        assertTrue(server.table("order_returns").isEmpty());

        click(a, R.id.ll_service_type);
        Dialog d = ShadowDialog.getLatestDialog();
        // The service-type dialog holds a NumberPicker. Index 1 shows the return-and-refund label
        // and is stored as refund_type 2.
        find(d.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        confirm();
        assertEquals("退货退款", text(a, R.id.tv_service_type_name));
        click(a, R.id.iv_add_img);
        pick(1);
        click(a, R.id.tv_submit);
        assertTrue(a.isFinishing());
        JSONObject ret = (JSONObject) server.table("order_returns").get(0);
        assertEquals(2, ret.getIntValue("refund_type"));
        assertEquals(1, ret.getJSONArray("images").size());
        // The application moves order 4 to status 6, and the list then shows it as pending
        // approval.
        assertEquals(6, server.find("orders", "order_id", "4").getIntValue("status"));

        AfterServiceActivity list = start(AfterServiceActivity.class, new Intent());
        View r = row(list.findViewById(R.id.rv_mList), 0);
        assertEquals("SN20261204001", text(r, R.id.tv_num));
        assertEquals("待审批", text(r, R.id.tv_status));
        click(r);
        MyAfterServiceDetailActivity detail = start(MyAfterServiceDetailActivity.class, next(list));
        assertEquals("退货原因：包装破损", text(detail, R.id.tv_reson));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_imgList)).getAdapter().getItemCount());
    }

    @Test
    public void refusalsLeaveOrdersAsTheyAre() throws Exception {
        // The second user asking for the first user's order gets the not-found answer.
        login("13800000002");
        start(OrderInfoActivity.class, new Intent().putExtra("order_id", "1"));
        assertEquals("订单不存在", toast());

        login("13800000001");
        // An unpaid order has no tracking, so the toast shows and the empty view is displayed.
        TraceInfoActivity trace = start(TraceInfoActivity.class, new Intent().putExtra("order_id", "1"));
        assertEquals("订单尚未发货，暂无物流信息", toast());
        assertEquals(View.VISIBLE, trace.findViewById(R.id.layout_empty).getVisibility());

        // The server refuses a comment on an unpaid order, and the screen stays open.
        AddCommentActivity c = start(AddCommentActivity.class, new Intent().putExtra("order_id", "1"));
        ((EditText) c.findViewById(R.id.et_content)).setText("还没付款就想评价一下");
        click(c, R.id.tv_submit);
        assertEquals("该订单不能评价", toast());
        assertFalse(c.isFinishing());

        // the order changed elsewhere after the screen loaded it
        OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra("order_id", "1"));
        // The status changes only after the screen has loaded, so the cancel is refused by the
        // server's check of the current status.
        server.find("orders", "order_id", "1").put("status", 2);
        click(info, R.id.tv_cancel);
        confirm();
        assertEquals("只能取消待付款的订单", toast());
        OrderInfoActivity shipped = start(OrderInfoActivity.class, new Intent().putExtra("order_id", "2"));
        // Receipt is refused because the order is already at 4, and the status stays 4.
        server.find("orders", "order_id", "2").put("status", 4);
        click(shipped, R.id.tv_receive_good);
        confirm();
        assertEquals("该订单不在待收货状态", toast());
        assertEquals(4, server.find("orders", "order_id", "2").getIntValue("status"));

        ApplyAfterServiceActivity apply = start(ApplyAfterServiceActivity.class, new Intent().putExtra("order_id", "3"));
        // Status 1 makes order 3 ineligible, so the application is refused and no return row is
        // written.
        server.find("orders", "order_id", "3").put("status", 1);
        ((EditText) apply.findViewById(R.id.et_content)).setText("不想要了");
        click(apply, R.id.iv_add_img);
        pick(1);
        click(apply, R.id.tv_submit);
        assertEquals("该订单不能申请售后", toast());
        assertTrue(server.table("order_returns").isEmpty());
    }

    // ---- helpers, shared with the other tests of this package

    /** Puts the server's data back to the seed, so that each test starts from it. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass points the intent at cls, so callers can pass a bare Intent or one taken from
        // next. setup() runs the screen through create, start and resume.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // some screens start their first load with a short delay
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // settle() then waits for the calls that the delayed loads started.
        settle();
        return a;
    }

    /** The list of the order tab of this status. */
    static RecyclerView list(MyOrderActivity a, int status) {
        // Every fragment in the manager must carry arguments, because getInt is read from each
        // one. A status that no tab has ends in the AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("status") == status) return f.getView().findViewById(R.id.rv_mList);
        }
        throw new AssertionError("no tab " + status);
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // that was started, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Presses the positive button of the dialog on screen, then waits for the calls it makes. */
    static void confirm() {
        // Screens use either the framework or the support AlertDialog, so both are handled. Any
        // other dialog type fails the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
        settle();
    }

    /** Answers the open album picker with n new pictures. */
    static void pick(int n) throws java.io.IOException {
        // Each picture is a small temporary file with its own content, so no two files are alike.
        // The result goes to the static sResult callback of AlbumActivity, so the click that opens
        // the picker must come first, as every call site does.
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("picture " + i).getBytes("UTF-8"));
            }
            AlbumFile af = new AlbumFile();
            af.setPath(f.getPath());
            files.add(af);
        }
        AlbumActivity.sResult.onAction(files);
    }

    static <T extends View> T find(View v, Class<T> cls) {
        // The search is depth first and returns the first view of the type it meets, or null when
        // there is none.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
