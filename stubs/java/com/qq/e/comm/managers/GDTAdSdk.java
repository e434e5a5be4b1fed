// Stand-in for the Tencent YLH/GDT ad SDK: init only records the media id; no network is reached.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static Context sContext;
    private static String sAppId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        sContext = context.getApplicationContext();
        sAppId = appId;
    }
}
