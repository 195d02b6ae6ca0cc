/*
 * Smoke test over the whole manifest. It reads every declared activity from the package manager
 * and signs in once. For each activity it builds an intent with the extras that screen needs, runs
 * it from create to resume, settles its HTTP calls and destroys it. Crashes are collected rather
 * than ending the loop, so one run reports every failing screen together with its exception.
 */
package com.pririren.singemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every activity of the manifest opens, with the extras its callers pass, without a crash. */
public class ScreensTest extends AppTestBase {
    /** Extras by activity simple name, as the app's callers put them. */
    private static Intent extras(String name, Intent i) {
        // Keyed by simple name; any name not listed gets the intent back unchanged.
        switch (name) {
            case "ForgetPwdStep2Activity": return i.putExtra("mobile", "13800000001").putExtra("isChecked", true);
            case "ConfirmOrderActivity": return i.putExtra("goods_id", "1");
            case "CheckPayActivity":
            case "OrderInfoActivity": return i.putExtra("order_id", "1");
            case "PaymentActivity": return i.putExtra("order_id", "1").putExtra("totalmoney", "10.00");
            case "GoodsDetailActivity":
            case "CommentActivity": return i.putExtra("goods_id", "1");
            case "CommentDetailActivity": return i.putExtra("comment_id", "1");
            case "LearnDetailActivity": return i.putExtra("article_id", "1").putExtra("title", "文章").putExtra("url", "https://mall.example/Api/ArticleApi/articleInfo/article_id/1");
            case "LearnSearchActivity": return i.putExtra("article_cat_id", "1");
            // Here type is an int while other screens get strings. The empty ArrayLists go through
            // the Serializable overload of putExtra.
            case "NewListActivity": return i.putExtra("type", 1).putExtra("banner", new ArrayList<>()).putExtra("tab", new ArrayList<>());
            case "MoreActivity": return i.putExtra("cat_id", "1").putExtra("title", "分类");
            case "NewAddressActivity": return i.putExtra("isEdit", false);
            case "MyOrderActivity": return i.putExtra("type", 0);
            case "AddCommentActivity":
            case "TraceInfoActivity":
            case "ApplyAfterServiceActivity": return i.putExtra("order_id", "1").putExtra("good_img", "/img/g.png").putExtra("good_name", "商品");
            case "MyAfterServiceDetailActivity": return i.putExtra("refund_id", "1");
            // The extra "data" carries JSON text, not separate fields.
            case "ReceiveGoodActivity": return i.putExtra("data", "{\"order_id\":\"1\"}");
            case "MyPromotionActivity":
            case "CustomWebViewActivity": return i.putExtra("title", "推广").putExtra("url", "https://mall.example/Api/AboutApi/promotion");
            case "SubmitTaskActivity":
            case "TaskInfoActivity": return i.putExtra("task_id", "1");
            default: return i;
        }
    }

    @Test
    public void everyActivityOpens() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills activities with every activity the manifest declares.
        ActivityInfo[] all = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Signed in once for all screens, so screens that read the current user have one.
        login("13800000001");
        List<String> failed = new ArrayList<>();
        Map<String, Throwable> why = new HashMap<>();
        for (ActivityInfo info : all) {
            // Outside the try: a class that cannot be loaded ends the test at once instead of
            // joining the failed list.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = extras(cls.getSimpleName(), new Intent(ctx, cls));
            try {
                // A crash in create, start, postCreate, resume or visible lands in the catch.
                org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
                // Response callbacks run here, so a crash in a handler is caught as well.
                settle();
                // Each screen is destroyed before the next is built, so only one screen is alive
                // at a time.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                // Throwable is caught, so errors such as NoClassDefFoundError are collected along
                // with exceptions.
                failed.add(cls.getName());
                why.put(cls.getName(), t);
                t.printStackTrace();
            }
        }
        // Pins the number of declared activities at 70; adding or removing one fails here until
        // the number is changed.
        assertEquals(70, all.length);
        // Compared with an empty list, so a failure prints the crashed class names, and the
        // message carries each exception.
        assertEquals("screens that crashed: " + why, new ArrayList<String>(), failed);
    }
}
