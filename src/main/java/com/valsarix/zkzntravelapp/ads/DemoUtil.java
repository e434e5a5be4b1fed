/*
 * Shared helpers for the ad SDK. They build load parameters that carry an ad_type pass-through
 * value, check whether a loaded ad may be shown, and report the fixed bid-setting flag.
 */
package com.valsarix.zkzntravelapp.ads;

import android.content.Context;
import android.widget.Toast;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 优量汇广告的公用方法
 */
public class DemoUtil {

    // 是否在竞价前设置出价（默认不设置）
    private static final boolean sNeedSetBidECPM = false;

    public static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> info = new HashMap<>();
        info.put("ad_type", value);
        LoadAdParams params = new LoadAdParams();
        params.setPassThroughInfo(info);
        return params;
    }

    /**
     * 广告加载成功且未过期时才可展示
     */
    public static boolean isAdValid(Context context, boolean loadSuccess, boolean isValid, boolean showAd) {
        // Load success is checked before validity, so an ad that never loaded shows the load
        // message even if isValid is also false. With showAd false, both checks fail silently.
        if (!loadSuccess) {
            if (showAd) {
                Toast.makeText(context, "请加载广告成功后再进行展示", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (!isValid) {
            if (showAd) {
                Toast.makeText(context, "广告已经过期，请重新加载广告", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Always returns false, since the flag is a constant.
     */
    public static boolean isNeedSetBidECPM() {
        return sNeedSetBidECPM;
    }
}
