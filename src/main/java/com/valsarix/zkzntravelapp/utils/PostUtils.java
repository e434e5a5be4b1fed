package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;

import java.util.HashMap;
import java.util.Map;

/**
 * 带登录信息的接口请求：{"params":params}，000时回调result，109设备授权，其他提示msg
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
        SharedPreferences location = activity.getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        Map<String, Object> body = new HashMap<>();
        body.put("params", params);
        final Dialog dialog = MyDialog.getInstance(activity);
        dialog.show();
        OkGo.<String>post(url).tag(activity)
                .headers("loginId", logininfo.getString("loginId", ""))
                .headers("ticket", logininfo.getString("ticket", ""))
                .headers("cityCode", location.getString("cityCode", ""))
                .upJson(new Gson().toJson(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        Log.i("PostUtils", url + " onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        String msg = (String) map.get("msg");
                        if ("000".equals(code)) {
                            onResult.onResult(map.get("result"));
                        } else if ("109".equals(code)) {
                            Utils.getDeviceAuth(activity, msg);
                        } else {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            if (onFail != null) onFail.run();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(activity, Commons.NetError, Toast.LENGTH_SHORT).show();
                        if (onFail != null) onFail.run();
                    }
                });
    }
}
