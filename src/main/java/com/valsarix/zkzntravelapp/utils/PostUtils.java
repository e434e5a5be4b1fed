/*
 * Wraps ApiPost for screens that need only the result. It reads login and city values from shared
 * preferences and shows the per-activity loading dialog, which onAnswer closes when any reply or
 * network error arrives. Failures toast the message and then run the optional onFail.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.nfc.utils.Commons;

/**
 * 带登录信息的接口请求(见ApiPost)，请求时显示加载框：000时回调result，109设备授权，其他提示msg
 */
public class PostUtils {

    public interface OnResult {
        void onResult(Object result);
    }

    public static void post(Activity activity, String url, Object params, OnResult onResult) {
        post(activity, url, params, onResult, null);
    }

    /**
     * @param onFail 失败(非000、非109)或网络异常时执行，可为null
     */
    public static void post(final Activity activity, final String url, Object params, final OnResult onResult, final Runnable onFail) {
        SharedPreferences logininfo = activity.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        // Missing preference values are sent as empty header strings.
        SharedPreferences location = activity.getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        final Dialog dialog = MyDialog.getInstance(activity);
        dialog.show();
        new ApiPost(activity) {
            @Override
            public void onAnswer() {
                dialog.dismiss();
            }

            @Override
            public void onResult(Object result) {
                onResult.onResult(result);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (onFail != null) onFail.run();
            }

            @Override
            public void onNetError() {
                // Routed through onFail, so a network error also shows a toast and runs the
                // failure runnable.
                onFail(Commons.NetError);
            }
        }.post(url, logininfo.getString("loginId", ""), logininfo.getString("ticket", ""),
                location.getString("cityCode", ""), params);
    }
}
