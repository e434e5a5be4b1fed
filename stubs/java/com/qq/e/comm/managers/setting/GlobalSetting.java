// Stand-in for the Tencent YLH/GDT ad SDK: global settings (only the channel is set).
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int sChannel;

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
        sChannel = channel;
    }
}
