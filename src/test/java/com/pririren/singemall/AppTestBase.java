package com.pririren.singemall;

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

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/** Starts the server stand-in for each test and points the app's "singemall.server" setting at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static StubServer server;

    /** A fresh server, seeded anew, for every test. */
    @Before
    public void startServer() throws Exception {
        keepTrafficLocal();
        server = StubServer.start();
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
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) return Collections.singletonList(Proxy.NO_PROXY);
                Proxy.Type type = uri.getScheme().startsWith("http") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
                return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("singemall.server");
    }

    /**
     * ButterKnife's DebouncingOnClickListener keeps a static "enabled" flag that a click clears and the
     * main looper sets again; Robolectric drops pending looper tasks between tests.
     */
    @Before
    public void reenableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Signs the app in as the seed user of this phone, as a login would leave it. */
    public static UserinfoModel login(String mobile) {
        UserinfoModel u = JSON.parseObject(server.signIn(mobile).toJSONString(), UserinfoModel.class);
        MyApplication.getInstance().setUser(u);
        return u;
    }

    /**
     * Runs the main looper until every HTTP call of the app has answered and its callback has run,
     * including calls those callbacks start.
     */
    public static void settle() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        long end = System.currentTimeMillis() + 15000;
        // an answer's callback may start new calls (a reload): wait for those too
        while (true) {
            ShadowLooper.idleMainLooper();
            boolean callsDone = client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
            if (callsDone && ShadowLooper.shadowMainLooper().isIdle() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
