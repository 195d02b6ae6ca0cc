// Stand-in for ShareSDK's ShareContentCustomizeCallback: written for this app from its callers.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app adjust a share's parameters for the chosen platform. */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
