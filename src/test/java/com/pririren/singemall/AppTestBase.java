/*
 * Base class for the Robolectric tests. Before each test it sends non-loopback traffic to a dead
 * local port, starts a freshly seeded StubServer, publishes its base url in the singemall.server
 * property and clears ButterKnife's click lock; after each test it stops the server. Tests drive
 * screens through the static helpers, which find views by id, tap them and then call settle, so
 * every OkGo request and its main-thread callback has finished before the next assertion.
 */
package com.pririren.singemall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Starts the server stand-in for each test and points the app's "singemall.server" setting at it; also
 * the view helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static StubServer server;

    /** A fresh server, seeded anew, for every test. */
    @Before
    public void startServer() throws Exception {
        keepTrafficLocal();
        // A fresh server per test, so rows that one test changes never reach the next.
        server = StubServer.start();
        // Set in @Before, so it is in place before any screen a test builds sends a request.
        System.setProperty("singemall.server", server.baseUrl());
    }

    /**
     * The Alipay SDK calls its own servers (and keeps threads that outlive a test): every connection to
     * a host other than this machine's loopback is sent to a closed local port, so nothing leaves it.
     */
    private static void keepTrafficLocal() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                // Loopback traffic, including StubServer's own, connects directly.
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) return Collections.singletonList(Proxy.NO_PROXY);
                // Both http and https start with "http" and get an HTTP proxy; other schemes get
                // SOCKS. Both point at loopback port 9.
                Proxy.Type type = uri.getScheme().startsWith("http") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
                return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 9)));
            }

            // Left empty because a refused connection is the expected outcome for redirected
            // hosts.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void stopServer() {
        // The property is cleared so nothing keeps the address of a stopped server.
        server.stop();
        System.clearProperty("singemall.server");
    }

    /**
     * ButterKnife's DebouncingOnClickListener keeps a static "enabled" flag that a click clears and the
     * main looper sets again; Robolectric drops pending looper tasks between tests.
     */
    @Before
    public void reenableClicks() throws Exception {
        // Reflection is needed because the field is not public. A null target works because the
        // field is static.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Signs the app in as the seed user of this phone, as a login would leave it. */
    public static UserinfoModel login(String mobile) {
        // The server row goes through JSON text so that fastjson maps its columns onto
        // UserinfoModel's fields.
        UserinfoModel u = JSON.parseObject(server.signIn(mobile).toJSONString(), UserinfoModel.class);
        MyApplication.getInstance().setUser(u);
        return u;
    }

    /**
     * Runs the main looper until every HTTP call of the app has answered and its callback has run,
     * including calls those callbacks start.
     */
    public static void settle() {
        // The OkHttpClient that OkGo's requests run on, so its dispatcher counts every app call.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // A 15-second cap: settle returns then even with calls still open, and the test's own
        // assertions show what is missing.
        long end = System.currentTimeMillis() + 15000;
        // an answer's callback may start new calls (a reload): wait for those too
        while (true) {
            // Runs every queued main-looper task, including callbacks for answers that have
            // arrived.
            ShadowLooper.idleMainLooper();
            boolean callsDone = client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
            // && binds tighter than ||, so the loop ends either when no call is running or queued
            // and the looper is idle, or when the deadline alone has passed.
            if (callsDone && ShadowLooper.shadowMainLooper().isIdle() || System.currentTimeMillis() > end) return;
            try {
                // A short pause lets OkHttp's background threads deliver before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // --- view helpers

    /** The text of the TextView id on a screen. */
    public static String text(Activity a, int id) {
        // Throws ClassCastException when the view is not a TextView and NullPointerException when
        // the id is absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id under a view (a row, a fragment's view). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown on a screen, each followed by "|". */
    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Every text shown under a view, each followed by "|". */
    public static String texts(View v) {
        return texts(v, "|");
    }

    /** Every text under a view, each followed by sep; groups that are not visible are left out. */
    public static String texts(View v, String sep) {
        // A TextView ends the walk and is included whatever its visibility; only groups are
        // checked. A layout with text "A" and a gone group holding "B" gives "A|".
        if (v instanceof TextView) return ((TextView) v).getText() + sep;
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i), sep));
        }
        return sb.toString();
    }

    /** A tap, then the calls it makes (the looper run also lets ButterKnife take the next tap). */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    /** Taps the view id of a screen. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the view id under a view (a button of a row). */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Lays a list out 1080 wide and as tall as all its rows, so that every row has a view. */
    public static void layOut(RecyclerView rv) {
        // An UNSPECIFIED height lets the list measure every row instead of only those that fit a
        // screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** The view of row pos of a list, laid out. */
    public static View row(RecyclerView rv, int pos) {
        layOut(rv);
        // Gives null for a position past the adapter's rows, so this line then throws a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of the latest toast. */
    public static String toast() {
        // A ToastUtils call made off the main thread only appears here after the looper runs, for
        // example inside settle.
        return ShadowToast.getTextOfLatestToast();
    }
}
