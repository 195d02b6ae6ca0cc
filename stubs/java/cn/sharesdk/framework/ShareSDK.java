// Stand-in for ShareSDK's ShareSDK: written for this app from its callers.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in of the sign-in service. No account exists until a test or a run hands one over:
 * {@code ShareSDK.setAccount(Wechat.NAME, "u1", "name", "http://icon", "m")}. A sign-in
 * (Platform.showUser) on a platform without an account reports onCancel. {@link #clearAccounts}
 * forgets them all (static state: tests clear it between cases).
 */
public class ShareSDK {

    private static final Map<String, PlatformDb> ACCOUNTS = new ConcurrentHashMap<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Signs platformName in as this user; for WeChat userId is also the unionid. */
    public static void setAccount(String platformName, String userId, String userName,
                                  String userIcon, String userGender) {
        ACCOUNTS.put(platformName, new PlatformDb(userId, userName, userIcon, userGender));
    }

    public static void clearAccounts() {
        ACCOUNTS.clear();
    }

    static PlatformDb account(String platformName) {
        return ACCOUNTS.get(platformName);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
