/*
 * Drives the cart tab, order confirmation, delivery addresses and the region picker through real
 * activities and checks both the screen and the rows in the server's tables. Each test logs in as
 * a fixed mobile number and seeds cart lines or addresses with the helpers at the bottom. After
 * any click that starts network work or delayed work, the test calls step() before it asserts
 * anything. The JSONObjects returned by server.find are the live table rows, so asserting on them
 * later shows what the app has since changed.
 */
package com.pririren.singemall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.cart.CartFragment;
import com.pririren.singemall.ui.confirmorder.ConfirmOrderActivity;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.ui.mine.myaddress.MyAddressActivity;
import com.pririren.singemall.ui.mine.myaddress.addressselecter.AddressSelecterActivity;
import com.pririren.singemall.ui.mine.myaddress.newaddress.NewAddressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Cart tab, order confirmation and delivery addresses against the server stand-in. */
public class CartTest extends AppTestBase {

    /**
     * Uses the seeded line cart_id 1 plus two added lines, one each of goods 1 and 5. Selecting
     * row 0 alone gives 25.00 and a count of 2, so that line holds 2 units at 12.50. Adding one
     * more unit gives 3 × 12.50 = 37.50, and 173.00 + 12.50 = 185.50. The count is 3 + 1 + 1 = 5,
     * so the checkout count adds up units, not lines.
     */
    @Test
    public void cartTotalsNumbersCheckoutCollectAndDelete() {
        login("13800000001");
        String c2 = cartLine("1", "1", 1), c3 = cartLine("5", "1", 1);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        View a = cartTab(m);
        RecyclerView rv = a.findViewById(R.id.rv_cart);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("坚果礼盒", text(row(rv, 0), R.id.tv_title));

        click(row(rv, 0), R.id.iv_select);
        step();
        assertEquals("合计￥25.00", text(a, R.id.tv_money_total));
        assertEquals("去结算(2)", text(a, R.id.tv_number));
        click(a, R.id.ll_all);
        step();
        assertEquals("合计￥173.00", text(a, R.id.tv_money_total));
        click(row(rv, 0), R.id.iv_add);
        step();
        // The plus button must have updated the server row, not only the number shown on screen.
        assertEquals(3, server.find("cart", "cart_id", "1").getIntValue("number"));
        assertEquals("3", text(row(rv, 0), R.id.tv_item_number));
        assertEquals("合计￥185.50", text(a, R.id.tv_money_total));
        assertEquals("去结算(5)", text(a, R.id.tv_number));
        click(row(rv, 0), R.id.iv_subtract);
        step();
        assertEquals(2, server.find("cart", "cart_id", "1").getIntValue("number"));
        assertEquals("合计￥173.00", text(a, R.id.tv_money_total));

        click(a, R.id.ll_buy_now);
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen gets the selected cart ids joined with ", ", in row order.
        assertEquals("1, " + c2 + ", " + c3, next.getStringExtra("cart_ids"));

        // tv_message switches the bar into manage mode, where the collect and delete buttons sit.
        click(a, R.id.tv_message);
        assertEquals("完成", text(a, R.id.tv_message));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_manage).getVisibility());
        click(a, R.id.tv_collect);
        step();
        // Every selected line's good must now be a favourite of user 1, including goods 3 from the
        // seeded line.
        for (String g : new String[]{"3", "1", "5"}) assertTrue(g, favourite("1", g));
        click(a, R.id.tv_delete);
        // Deletion only happens after the confirm dialog's positive button is pressed.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        step();
        // No cart row of user 1 may be left.
        assertNull(server.find("cart", "user_id", "1"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    /**
     * Two taps on the cart icon of the first two hot goods must show up as two lines when the cart
     * tab is opened again. The cart tab's adapter is kept from before the home tab was visited.
     */
    @Test
    public void cartTabShowsWhatTheHomeTabAdded() {
        login("13800000002");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseQuickAdapter<?, ?> cart = (BaseQuickAdapter<?, ?>) ((RecyclerView) cartTab(m).findViewById(R.id.rv_cart)).getAdapter();
        assertEquals(0, cart.getData().size());
        click(m, R.id.rb_home);
        RecyclerView hot = m.findViewById(R.id.rv_hot);
        click(row(hot, 0), R.id.iv_shopcar);
        click(row(hot, 1), R.id.iv_shopcar);
        cartTab(m);
        assertEquals(2, cart.getData().size());
    }

    /**
     * Covers three rules: the lower bound on quantity, a line the server refuses, and a load-more
     * page whose body has no list.
     */
    @Test
    public void cartLineRules() {
        login("13800000002");
        // A single line of goods 2 for user 2, with quantity 1.
        String mine = cartLine("2", "2", 1);
        View a = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView rv = a.findViewById(R.id.rv_cart);
        // at 1, minus sends nothing
        click(row(rv, 0), R.id.iv_subtract);
        step();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, server.find("cart", "cart_id", mine).getIntValue("number"));
        // a refused change is undone on screen; a line that is not the user's is not counted
        server.find("cart", "cart_id", mine).put("user_id", "3");
        click(row(rv, 0), R.id.iv_add);
        step();
        assertEquals("购物车商品不存在", toast());
        assertEquals("1", text(row(rv, 0), R.id.tv_item_number));
        click(row(rv, 0), R.id.iv_select);
        step();
        // The line is selected, yet the total stays 0.00 because the line no longer belongs to the
        // logged-in user.
        assertEquals("合计￥0.00", text(a, R.id.tv_money_total));
        // a later page that carries no list keeps the rows
        server.route("CartApi/cartList", r -> null);
        ((SmartRefreshLayout) a.findViewById(R.id.srl)).autoLoadmore();
        step();
        assertEquals(1, rv.getAdapter().getItemCount());
        // Takes out the line this test added so the cart table is left as it was found.
        server.table("cart").remove(server.find("cart", "cart_id", mine));
    }

    /**
     * Goods 1 shows a 8.00 express fee and a total of 67.00, which leaves 59.00 for the good
     * itself. Two units give 2 × 59.00 + 8.00 = 126.00, so the express fee does not grow with
     * quantity.
     */
    @Test
    public void singleGoodOrderWithPickedAddress() {
        login("13800000001");
        // plus on a preview that failed (a good no longer there) does nothing
        ConfirmOrderActivity gone = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("goods_id", "999")).setup().get();
        step();
        click(gone, R.id.iv_add);
        assertEquals("1", text(gone, R.id.tv_item_number));
        // A second, non-default address for user 1, so the picker has a row 1 to choose.
        String other = address("1", "小王", 0);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        step();
        // Before any choice, the default address of user 1 is shown.
        assertEquals("收货人：小明", text(a, R.id.tv_receiver));
        assertEquals("广东省深圳市福田区福华路1号", text(a, R.id.tv_address));
        assertEquals("¥8.00", text(a, R.id.tv_express));
        assertEquals("¥67.00", text(a, R.id.tv_money_total));
        click(a, R.id.iv_add);
        assertEquals("¥126.00", text(a, R.id.tv_money_total));
        assertEquals("共2件商品", text(a, R.id.tv_number1));

        click(a, R.id.ll_address);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, pick.intent).setup().get();
        step();
        RecyclerView rv = list.findViewById(R.id.rv_mList);
        assertEquals("小王", text(row(rv, 1), R.id.tv_name));
        click(row(rv, 1));
        // The list's result code and intent are handed back by hand, because Robolectric does not
        // deliver activity results between separately built activities.
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("收货人：小王", text(a, R.id.tv_receiver));

        ((EditText) a.findViewById(R.id.et_message)).setText("请尽快发货");
        click(a, R.id.ll_buy_now);
        step();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥126.00", pay.getStringExtra("totalmoney"));
        JSONObject o = server.find("orders", "order_id", pay.getStringExtra("order_id"));
        assertEquals("小王", o.getString("consignee"));
        assertEquals("2", o.getString("number"));
        assertEquals("126.00", o.getString("price_sum"));
        assertEquals("请尽快发货", o.getString("remark"));
        // A new order starts with status 1, the same value the payment tests treat as unpaid.
        assertEquals(1, o.getIntValue("status"));
        // Placing the order opens payment and closes the confirm screen.
        assertTrue(a.isFinishing());
        // Takes out the extra address so other tests find user 1's addresses as seeded.
        server.table("addresses").remove(server.find("addresses", "address_id", other));
    }

    /** The cart order carries the chosen address and the remark, and the ordered lines leave the cart. */
    @Test
    public void cartOrderTakesAddressAndEmptiesLines() {
        // Lines of goods 3 (2 units) and goods 6 (1 unit) are ordered, and a line of goods 1 is
        // left in the cart as a control. 76.00 minus 16.00 express leaves 60.00 for the goods.
        login("13800000003");
        String addr = address("3", "小刚", 1);
        String l1 = cartLine("3", "3", 2), l2 = cartLine("6", "3", 1);
        String kept = cartLine("1", "3", 1);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("cart_ids", l1 + ", " + l2)).setup().get();
        step();
        // ll_detailpay is hidden when the order comes from cart ids.
        assertEquals(View.GONE, a.findViewById(R.id.ll_detailpay).getVisibility());
        assertEquals("¥16.00", text(a, R.id.tv_express));
        assertEquals("¥76.00", text(a, R.id.tv_money_total));
        assertEquals("共3件商品", text(a, R.id.tv_number1));
        ((EditText) a.findViewById(R.id.et_message)).setText("周末送");
        click(a, R.id.ll_buy_now);
        step();
        Intent pay = shadowOf(a).getNextStartedActivity();
        JSONObject o = server.find("orders", "order_id", pay.getStringExtra("order_id"));
        assertEquals("小刚", o.getString("consignee"));
        assertEquals("周末送", o.getString("remark"));
        assertEquals("76.00", o.getString("price_sum"));
        assertEquals(2, o.getJSONArray("goods").size());
        assertNull(server.find("cart", "cart_id", l1));
        assertNull(server.find("cart", "cart_id", l2));
        // The line that was not ordered is still in the cart and still belongs to user 3.
        assertEquals("3", server.find("cart", "cart_id", kept).getString("user_id"));

        // no address: refused, nothing ordered
        server.table("addresses").remove(server.find("addresses", "address_id", addr));
        // Counts the orders before the attempt, so a refused order can be shown to add nothing.
        int orders = server.table("orders").size();
        a = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("cart_ids", kept)).setup().get();
        step();
        assertEquals("请点击添加收货地址", text(a, R.id.tv_receiver));
        click(a, R.id.ll_buy_now);
        step();
        assertEquals("请选择收货地址", toast());
        assertEquals(orders, server.table("orders").size());
        assertEquals("3", server.find("cart", "cart_id", kept).getString("user_id"));
    }

    /**
     * Goes through the whole life of an address for user 2: create it through the form and region
     * picker, make another the default, edit, then delete down to an empty list.
     */
    @Test
    public void addressesAddEditDefaultDelete() {
        login("13800000002");
        ActivityController<MyAddressActivity> lc = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity list = lc.get();
        step();
        click(list, R.id.tv_add_address);
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("小红");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.et_address2)).setText("中山路8号");
        click(form, R.id.ll_address);
        ShadowActivity.IntentForResult regionReq = shadowOf(form).getNextStartedActivityForResult();
        AddressSelecterActivity regions = Robolectric.buildActivity(AddressSelecterActivity.class, regionReq.intent).setup().get();
        RecyclerView rr = regions.findViewById(R.id.rv_mList);
        // Each tap moves the picker to the next level; step() before each one lets that level's
        // list load.
        for (String name : new String[]{"广东省", "广州市", "荔湾区"}) {
            step();
            int i = 0;
            while (!name.equals(text(row(rr, i), R.id.tv_name))) i++;
            click(row(rr, i));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(regions).getResultCode());
        shadowOf(form).receiveResult(regionReq.intent, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
        assertEquals("广东省广州市荔湾区", text(form, R.id.tv_address1));
        click(form, R.id.tv_submit);
        step();
        assertTrue(form.isFinishing());
        // first is the live server row, so the later checks of is_default, address and city on it
        // see edits the app makes afterwards.
        JSONObject first = server.find("addresses", "consignee", "小红");
        assertEquals("荔湾区", first.getString("district"));
        assertEquals("the only address is the default", 1, first.getIntValue("is_default"));

        // back on the list (it reloads on resume), another one is made the default
        String second = address("2", "小李", 0);
        lc.pause().resume();
        step();
        RecyclerView rv = list.findViewById(R.id.rv_mList);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 1), R.id.ll_ckView);
        step();
        assertEquals(1, server.find("addresses", "address_id", second).getIntValue("is_default"));
        // Making one address the default clears the flag on the other.
        assertEquals(0, first.getIntValue("is_default"));

        // edit without picking the region again keeps it
        click(row(rv, 0), R.id.ll_edit);
        form = Robolectric.buildActivity(NewAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("编辑地址", text(form, R.id.tvTitle));
        ((EditText) form.findViewById(R.id.et_address2)).setText("中山路9号");
        click(form, R.id.tv_submit);
        step();
        assertEquals("中山路9号", first.getString("address"));
        // The city picked at creation survives an edit that never opened the picker.
        assertEquals("广州市", first.getString("city"));

        // deleting the default makes the other one the default
        click(row(rv, 1), R.id.ll_delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        step();
        assertNull(server.find("addresses", "address_id", second));
        assertEquals(1, first.getIntValue("is_default"));
        assertEquals(1, rv.getChildCount());
        // deleting the last one leaves no row and shows the empty view
        click(row(rv, 0), R.id.ll_delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        step();
        // Forces a layout pass so the child count shows the rows that were removed.
        layOut(rv);
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
    }

    /**
     * Picking a new province must drop the city chosen under the old one. The district tab is then
     * refused until a city is picked again.
     */
    @Test
    public void regionPickerForgetsTheCityOfTheProvinceBefore() {
        AddressSelecterActivity regions = Robolectric.buildActivity(AddressSelecterActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = regions.findViewById(R.id.tabLayout);
        // Opening the picker without an intent is enough here; no login or server data is needed.
        pickRegions(regions, "广东省", "广州市");
        // back to the provinces for another one, then straight to the district tab
        tabs.getTabAt(0).select();
        pickRegions(regions, "北京市");
        tabs.getTabAt(2).select();
        assertEquals("请选择市", toast());
        pickRegions(regions, "北京市", "东城区");
        // The result intent spells the province key "privinceId", and the three ids are joined
        // with "/" for one comparison.
        Intent got = shadowOf(regions).getResultIntent();
        assertEquals("110000/110100/110101", got.getStringExtra("privinceId") + "/" + got.getStringExtra("cityId")
                + "/" + got.getStringExtra("districtId"));
    }

    /** Taps each of these places in turn in the region picker's list. */
    private static void pickRegions(AddressSelecterActivity regions, String... names) {
        // The scan below walks rows until a tv_name matches, so each name must be in the list that
        // has loaded.
        RecyclerView rr = regions.findViewById(R.id.rv_mList);
        for (String name : names) {
            step();
            int i = 0;
            while (!name.equals(text(row(rr, i), R.id.tv_name))) i++;
            click(row(rr, i));
        }
    }

    /**
     * Submitting an empty form reports the first missing field. Each loop pass fills that field
     * before the next submit: name, then phone, then region.
     */
    @Test
    public void newAddressRefusesEmptyFieldsAndBadRegions() {
        login("13800000002");
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        String[] hints = {"请输入收货人姓名", "请输入手机号", "请选择所在地区"};
        int[] fields = {R.id.et_name, R.id.et_phone};
        for (int i = 0; i < hints.length; i++) {
            click(form, R.id.tv_submit);
            assertEquals(hints[i], toast());
            // Only the two text fields are filled here; the region needs the picker.
            if (i < fields.length) ((EditText) form.findViewById(fields[i])).setText("x" + i);
        }
        int count = server.table("addresses").size();
        // the server refuses a region that is not a chain of province, city and district
        click(form, R.id.ll_address);
        // Hands the form a province, city and district that do not form a chain under one another,
        // as if the picker had returned them.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("privince", "北京市").putExtra("privinceId", "110000").putExtra("city", "广州市")
                        .putExtra("cityId", "440100").putExtra("district", "荔湾区").putExtra("districtId", "440103"));
        click(form, R.id.tv_submit);
        // The client accepts the region without checking it and stops only at the missing street
        // line.
        assertEquals("请输入详细地址", toast());
        ((EditText) form.findViewById(R.id.et_address2)).setText("某路1号");
        click(form, R.id.tv_submit);
        step();
        // With every field filled, the server refuses the region, and no address row is added.
        assertEquals("请选择所在地区", toast());
        assertEquals(count, server.table("addresses").size());
    }

    // --- helpers

    /** Opens the cart tab of the launcher and answers the cart fragment's view. */
    private static View cartTab(MainActivity m) {
        // Child 2 of the bottom radio group is the cart tab.
        click(((RadioGroup) m.findViewById(R.id.rg_main)).getChildAt(2));
        step();
        // The fragment is looked up among the fragments the manager holds, since the tab only
        // switches which one is shown.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) return f.getView();
        }
        throw new AssertionError("no cart tab");
    }

    /** Runs delayed work (autoRefresh(500)), waits for the HTTP calls and what they start. */
    static void step() {
        // Each round moves main-looper time on by 600 ms, which passes the 500 ms of
        // autoRefresh(500), and then calls settle(). Three rounds allow a chain of delayed work, a
        // request, and the work its answer starts.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            settle();
        }
    }

    /**
     * Adds a cart row for the user with a fresh id from server.newId(), and answers that id as a
     * string.
     */
    private static String cartLine(String goodsId, String userId, int number) {
        JSONObject c = new JSONObject();
        c.put("cart_id", String.valueOf(server.newId()));
        c.put("user_id", userId);
        c.put("goods_id", goodsId);
        c.put("number", number);
        server.table("cart").add(c);
        return c.getString("cart_id");
    }

    private static String address(String userId, String consignee, int isDefault) {
        // Clones seeded address 1 so the region and street fields come along. Only the id, owner,
        // consignee and default flag are replaced.
        JSONObject a = (JSONObject) server.find("addresses", "address_id", "1").clone();
        a.put("address_id", String.valueOf(server.newId()));
        a.put("user_id", userId);
        a.put("consignee", consignee);
        a.put("is_default", isDefault);
        server.table("addresses").add(a);
        return a.getString("address_id");
    }

    /**
     * Scans the favorites table for a row with both this user and this good; ids are compared as
     * strings.
     */
    private static boolean favourite(String userId, String goodsId) {
        for (Object o : server.table("favorites")) {
            JSONObject f = (JSONObject) o;
            if (userId.equals(f.getString("user_id")) && goodsId.equals(f.getString("goods_id"))) return true;
        }
        return false;
    }
}
