/*
 * Shared helpers for the home tests. open starts an activity with extras and drops the screens it
 * started, and next and assertOpened read what later taps started. add, addGoods and answerOnce
 * change the stub server's rows and routes.
 */
package com.pririren.singemall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening screens, checking what they started and adding server rows, for the home tests. */
abstract class HomeTestBase extends AppTestBase {
    /**
     * Extras come as name, value pairs; the casts pick putExtra's int, String or Serializable
     * overload so the screen can read each value with the matching getter, and an odd count
     * throws. After setup and settle, next drops whatever was started during launch, such as a
     * guest's login screen, so later checks see only what the test itself triggers.
     */
    static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) v);
            else if (v instanceof String) i.putExtra((String) extras[k], (String) v);
            else i.putExtra((String) extras[k], (java.io.Serializable) v);
        }
        T a = Robolectric.buildActivity(cls, i).setup().get();
        settle();
        next();
        return a;
    }

    /** The latest screen started since the last call (null if none); older ones are dropped. */
    static Intent next() {
        Intent last = null;
        // Drains Robolectric's started-activity queue, so every screen but the last is lost.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static void assertOpened(Class<?> cls, String extra, Object value) {
        Intent i = next();
        // A null intent fails here, with the expected class name in the message, rather than with
        // a NullPointerException.
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        if (extra != null) assertEquals(value, i.getExtras().get(extra));
    }

    /** A refusal, as a server answers a request it cannot serve now. */
    static final StubServer.Route FAIL = r -> {
        throw new StubServer.Fail("服务器繁忙");
    };

    /** The route's next call is answered by once instead; later calls are answered as before. */
    static void answerOnce(String route, StubServer.Route once) {
        StubServer.Route real = server.routeOf(route);
        // The wrapper puts the real route back before handling, so the route is restored even when
        // once throws, as FAIL does.
        server.route(route, r -> {
            server.route(route, real);
            return once.handle(r);
        });
    }

    /** Adds a row to a server table. */
    static JSONObject add(String table, Object... kv) {
        // An ordered JSONObject, so the row keeps its fields in the order given.
        JSONObject row = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) row.put((String) kv[k], kv[k + 1]);
        server.table(table).add(row);
        return row;
    }

    /** Adds n goods to a category, with ids 100.. */
    static void addGoods(int n, String cat) {
        for (int k = 0; k < n; k++) {
            // Goods k gets id 100+k, name 货品k, sales k, no pictures and no index types.
            add("goods", "goods_id", "" + (100 + k), "cat_id", cat, "goods_name", "货品" + k, "goods_img", "/img/g.png",
                    "images", new com.alibaba.fastjson.JSONArray(), "price", "1.00", "market_price", "2.00",
                    "express", "0.00", "sales", "" + k, "share", "0", "index_types", new com.alibaba.fastjson.JSONArray());
        }
    }
}
