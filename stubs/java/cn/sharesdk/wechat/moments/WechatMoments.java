// Stand-in for ShareSDK (plain stand-in): the name of the 微信朋友圈 platform, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
