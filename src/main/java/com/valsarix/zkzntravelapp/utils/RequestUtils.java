package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 带登录头的接口请求：000 交给回调，109 设备授权失效，其他提示 msg，网络错误提示"网络异常，请稍后再试"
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
        Map<String, Object> reMap = new HashMap<>();
        reMap.put("params", params);
        if (page != null) {
            reMap.put("page", page);
        }
        OkGo.<String>post(url).tag(activity)
                .headers("loginId", logininfo.getString("loginId", ""))
                .headers("ticket", logininfo.getString("ticket", ""))
                .headers("cityCode", locaiton.getString("cityCode", ""))
                .upJson(new Gson().toJson(reMap))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("RequestUtils", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = String.valueOf(map.get("code"));
                        String msg = String.valueOf(map.get("msg"));
                        if (code.equals("000")) {
                            onResult.onSuccess(map);
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(activity, msg);
                        } else {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            onResult.onFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(activity, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        onResult.onFail();
                    }
                });
    }

    /** 分页参数 */
    public static Map<String, String> page(int pageNo) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("pageNo", pageNo + "");
        pageMap.put("pageSize", "10");
        return pageMap;
    }
}
