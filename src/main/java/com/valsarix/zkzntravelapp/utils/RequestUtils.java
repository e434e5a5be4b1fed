/*
 * Wraps ApiPost for callers that need the whole reply, such as paged lists reading page.total. It
 * can send page parameters and shows no loading dialog. Codes other than 000 and 109 show a toast
 * and then call OnResult.onFail.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 带登录头的接口请求(见ApiPost)，可带分页参数：000 交给回调，109 设备授权失效，其他提示 msg，网络错误提示"网络异常，请稍后再试"
 */
public class RequestUtils {

    public static abstract class OnResult {
        /** map: 整个返回(含 result、page) */
        public abstract void onSuccess(Map map);

        /** 非000(109除外)或网络错误 */
        public void onFail() {
        }
    }

    public static void post(final Activity activity, String url, Map params, Map page, final OnResult onResult) {
        SharedPreferences logininfo = activity.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        SharedPreferences locaiton = activity.getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        ApiPost post = new ApiPost(activity) {
            @Override
            public void onSuccess(Map map) {
                onResult.onSuccess(map);
            }

            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onFail(String msg) {
                // super shows the toast. Network errors also arrive here, through onNetError.
                super.onFail(msg);
                onResult.onFail();
            }
        };
        post.pageParams = page;
        post.post(url, logininfo.getString("loginId", ""), logininfo.getString("ticket", ""),
                locaiton.getString("cityCode", ""), params);
    }

    /** 分页参数 */
    public static Map<String, String> page(int pageNo) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("pageNo", pageNo + "");
        // The page size is fixed at 10; for example, page(3) gives pageNo "3" and pageSize "10".
        pageMap.put("pageSize", "10");
        return pageMap;
    }
}
