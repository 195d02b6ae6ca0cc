// Stand-in for ShareSDK's WeChat Moments platform: written for this app from its callers.
package cn.sharesdk.wechat.moments;

/** Names the WeChat Moments platform for ShareSDK.getPlatform. */
public class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
