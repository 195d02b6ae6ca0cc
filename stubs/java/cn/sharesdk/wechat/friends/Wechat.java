// Stand-in for ShareSDK's WeChat friends platform: written for this app from its callers.
package cn.sharesdk.wechat.friends;

/** Names the WeChat platform for ShareSDK.getPlatform. */
public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
