// Stand-in for ShareSDK (plain stand-in): the name of the QQ空间 platform, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
