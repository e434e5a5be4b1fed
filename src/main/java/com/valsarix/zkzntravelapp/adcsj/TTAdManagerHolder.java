/*
 * Initializes the TTAdSdk with the app id and hands out its TTAdManager. init stores the
 * application context and starts the SDK. get retries initialization before returning the manager,
 * which can only start the SDK once init has supplied a context.
 */
package com.valsarix.zkzntravelapp.adcsj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valsarix.zkzntravelapp.ads.ADContants;

/**
 * 穿山甲SDK的初始化与TTAdManager的获取
 */
public class TTAdManagerHolder {

    private static Context sContext;

    // 在Application的onCreate中调用
    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to a screen.
        sContext = context.getApplicationContext();
        doInit();
    }

    public static TTAdManager get() {
        // 还未初始化时先初始化
        doInit();
        return TTAdSdk.getAdManager();
    }

    private static void doInit() {
        // Skipped when the SDK already reports success or when no context has been stored yet.
        if (!TTAdSdk.isInitSuccess() && sContext != null) {
            TTAdSdk.init(sContext, buildConfig());
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(ADContants.APPID)
                .build();
    }
}
