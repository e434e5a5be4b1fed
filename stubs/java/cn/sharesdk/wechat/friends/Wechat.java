// Stand-in for ShareSDK (plain stand-in): the name of the 微信好友 platform, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
