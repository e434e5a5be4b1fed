// Stand-in for the ByteDance CSJ/Pangle ad SDK: init only records the config; no network is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static Context sContext;
    private static TTAdConfig sConfig;
    private static boolean sInitSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        sInitSuccess = true;
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
