// Stand-in for ShareSDK's Sina Weibo platform: written for this app from its callers.
package cn.sharesdk.sina.weibo;

/** Names the Sina Weibo platform for ShareSDK.getPlatform. */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
