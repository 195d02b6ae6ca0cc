// Stand-in for ShareSDK's PlatformActionListener: written for this app from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a sign-in or share; the stand-in calls it on the main looper. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
