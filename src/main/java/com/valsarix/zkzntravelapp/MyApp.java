/*
 * Sets up third-party SDKs once per process: it creates and registers the WeChat API kept in the
 * static api field for other classes, runs Umeng's pre-init before its init, and then initialises
 * the ad holder.
 */
package com.valsarix.zkzntravelapp;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.valsarix.zkzntravelapp.adcsj.TTAdManagerHolder;

public class MyApp extends Application {
    //微信开放平台AppID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //友盟AppKey
    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static IWXAPI api;
    //H5页面区分来源
    public static String source = "android";

    @Override
    public void onCreate() {
        super.onCreate();
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        UMConfigure.preInit(this, UM_APP_KEY, "android");
        UMConfigure.init(this, UM_APP_KEY, "android", UMConfigure.DEVICE_TYPE_PHONE, "");
        TTAdManagerHolder.init(this);
    }
}
