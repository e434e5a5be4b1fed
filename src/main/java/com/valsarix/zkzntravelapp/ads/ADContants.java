/*
 * Holds the string identifiers for ad placements and ad app ids as public static final constants.
 * A first block lists placement ids, followed by an app id and position id pair. A last block's
 * comments mark an app id, the splash slot and the code-scan detail slot.
 */
package com.valsarix.zkzntravelapp.ads;

public class ADContants {
    public static final String AD_REWARD_ID = "YOUR_AD_REWARD_ID";
    public static final String AD_Splash_ID = "YOUR_AD_SPLASH_ID";
    public static final String AD_NProList_ID = "YOUR_AD_NPROLIST_ID";
    public static final String AD_Banner_ID = "YOUR_AD_BANNER_ID";
    public static final String AD_Native_ID = "YOUR_AD_NATIVE_ID";

    public static final String APPID = "YOUR_APP_ID";
    public static final String POSID = "YOUR_POS_ID";

    //腾讯广告
    public static final String Native_POS_ID = "YOUR_NATIVE_POS_ID";

    public static final String TX_APPID = "YOUR_TX_APP_ID";//腾讯appID

    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";//开屏广告
    public static final String PBroNative_POS_ID = "YOUR_PBRO_NATIVE_POS_ID";

    //刷码详情广告位id
    public static final String ShuaMa_POS_ID = "YOUR_SHUAMA_POS_ID";

}
