// Stand-in for ShareSDK (plain stand-in): the name of the QQ platform, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
