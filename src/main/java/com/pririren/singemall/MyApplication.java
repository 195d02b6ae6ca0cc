/*
 * Keeps the logged-in user for the whole process and starts the libraries once, in onCreate. The
 * user is read back from private SharedPreferences as JSON at start and replaced through setUser.
 * getToken and hasToken read it, and Net uses the token to sign requests. Exit clears it and
 * returns to the login screen. The static helpers go through instance, so they depend on onCreate
 * having run first.
 */
package com.pririren.singemall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.util.ImageLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Application singleton: holds the logged-in user (kept in SharedPreferences as JSON) and sets up
 * the libraries. The system property "singemall.server" (e.g. http://127.0.0.1:8080) sends every
 * OkGo request to that scheme, host and port instead of the ones written in the code.
 */
public class MyApplication extends Application {

    /**
     * onCreate and setUser must use this same file and key, or a restart would not find the stored
     * user.
     */
    private static final String PREFS = "singemall";
    private static final String KEY_USER = "user";

    /**
     * Set in onCreate. Before that getToken sees null and returns null.
     */
    private static MyApplication instance;
    private UserinfoModel user;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // A missing entry, or one fastjson cannot read, leaves user null, so the app starts
            // logged out instead of crashing.
            user = JSON.parseObject(getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_USER, null), UserinfoModel.class);
        } catch (Exception e) {
            user = null;
        }
        // The property is read per request, so it may be set after the app has started.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("singemall.server");
            // An empty property, or one HttpUrl cannot parse, yields null, and the request then
            // goes out unchanged.
            HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
            if (base == null) return chain.proceed(request);
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        // The interceptor acts only on requests OkGo sends through this client.
        OkGo.getInstance().init(this).setOkHttpClient(client);
        MobSDK.init(this);
        // Album, which ImageSelectHelper opens, draws both local picks and remote images through
        // ImageLoader.
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumLoader() {
            @Override
            public void load(ImageView imageView, AlbumFile albumFile) {
                ImageLoader.loadImageLocal(imageView.getContext(), imageView, albumFile.getPath());
            }

            @Override
            public void load(ImageView imageView, String url) {
                ImageLoader.loadImage(imageView.getContext(), imageView, url);
            }
        }).build());
    }

    /** The cached user, or null when nobody is logged in. */
    public UserinfoModel getCurrentUser() {
        return user;
    }

    /** Caches the user (null logs out) and persists it so a restart keeps the login. */
    public void setUser(UserinfoModel user) {
        this.user = user;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_USER, user == null ? null : JSON.toJSONString(user)).apply();
    }

    public static String getToken() {
        // Works before onCreate and when logged out, returning null in both cases.
        UserinfoModel user = instance == null ? null : instance.user;
        return user == null ? null : user.getToken();
    }

    public static boolean hasToken() {
        // An empty token counts the same as no token.
        return !TextUtils.isEmpty(getToken());
    }

    /** Logs out and opens the login screen on a fresh task. */
    public static void Exit(Context ctx) {
        instance.setUser(null);
        Intent intent = new Intent(ctx, LoginAndRegisterActivity.class);
        intent.putExtra("shouldLogin", true);
        // CLEAR_TASK together with NEW_TASK removes every screen of the current task, so Back
        // cannot return to a logged-in page. NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }
}
