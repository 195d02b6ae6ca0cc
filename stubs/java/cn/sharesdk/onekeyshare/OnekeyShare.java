// Stand-in for ShareSDK's OnekeyShare: written for this app from its callers.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Plain stand-in of the share panel: show() displays nothing and shares at once, to WeChat unless a
 * test picked another platform for it ({@link #pickPlatform}). On the main looper it passes the params
 * to the customize callback, keeps them for {@link #getLastShare()} and reports onComplete(platform,
 * Platform.SHARE, empty map).
 */
public class OnekeyShare {

    private static Platform.ShareParams lastShare;
    private static String nextPlatform = Wechat.NAME;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /** The params of the latest completed share, or null. */
    public static Platform.ShareParams getLastShare() {
        return lastShare;
    }

    /** The platform the next panel shares to, as its user would tap it; the ones after go to WeChat. */
    public static void pickPlatform(String name) {
        nextPlatform = name;
    }

    /**
     * This method does nothing here because no sign-in runs. In OnekeyShare it makes authorization
     * open the web page instead of the platform's own app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /**
     * The context is unused. No panel opens, and the share goes straight to the picked platform.
     */
    public void show(Context context) {
        final Platform platform = ShareSDK.getPlatform(nextPlatform);
        nextPlatform = Wechat.NAME;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (customizeCallback != null) {
                customizeCallback.onShare(platform, params);
            }
            lastShare = params;
            if (callback != null) {
                callback.onComplete(platform, Platform.SHARE, new HashMap<String, Object>());
            }
        });
    }
}
