package com.pririren.singemall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A fresh server per test, and the few view helpers the home tests share. */
abstract class HomeTestBase extends AppTestBase {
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

    /** Every text shown under a view, joined by "|". */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    /** The latest screen started since the last call (null if none); older ones are dropped. */
    static Intent next() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static void assertOpened(Class<?> cls, String extra, Object value) {
        Intent i = next();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        if (extra != null) assertEquals(value, i.getExtras().get(extra));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a row to a server table. */
    static JSONObject add(String table, Object... kv) {
        JSONObject row = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) row.put((String) kv[k], kv[k + 1]);
        server.table(table).add(row);
        return row;
    }

    /** Adds n goods to a category, with ids 100.. */
    static void addGoods(int n, String cat) {
        for (int k = 0; k < n; k++) {
            add("goods", "goods_id", "" + (100 + k), "cat_id", cat, "goods_name", "货品" + k, "goods_img", "/img/g.png",
                    "images", new com.alibaba.fastjson.JSONArray(), "price", "1.00", "market_price", "2.00",
                    "express", "0.00", "sales", "" + k, "share", "0", "index_types", new com.alibaba.fastjson.JSONArray());
        }
    }
}
