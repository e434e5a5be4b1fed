/*
 * Sends a JSON POST of {"params": ..., "page": ...} with login and city headers and routes the
 * reply by its code field. Each reply or network error first calls onAnswer. Code 000 then goes to
 * onSuccess, which by default hands only result to onResult; code 109 goes to Utils.getDeviceAuth;
 * any other code goes to onFail. A subclass overrides onSuccess to get the whole reply including
 * page, or onResult to get the result alone.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：POST {"params":params}，请求头带登录信息与城市。
 * 000交给onResult，109设备授权失效，其他返回码交给onFail(默认提示msg)，网络异常交给onNetError(默认提示)
 */
public abstract class ApiPost {
    protected final Activity activity;
    /** 分页参数，不为空时随请求发送 */
    protected Map pageParams;

    public ApiPost(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResult(Object result);

    /** 000时收到的整个返回(含result、page)，默认交给onResult */
    public void onSuccess(Map map) {
        onResult(map.get("result"));
    }

    public void onFail(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /** 每次应答(或网络异常)时先执行 */
    public void onAnswer() {
    }

    public void onNetError() {
        onFail(activity.getResources().getString(R.string.net_error));
    }

    public void post(String url, String loginId, String ticket, String cityCode, Object params) {
        Map map = new HashMap();
        map.put("params", params);
        // The page key is left out when pageParams is null, so unpaged calls send only params.
        if (pageParams != null) {
            map.put("page", pageParams);
        }
        // Tagged with the activity, so a cancelTag(activity) call drops this request.
        OkGo.<String>post(url)
                .tag(activity)
                .headers("loginId", loginId)
                .headers("ticket", ticket)
                .headers("cityCode", cityCode)
                .upJson(new Gson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Runs before the code is checked, so a loading view closed here closes on
                        // success, on 109 and on failure alike.
                        onAnswer();
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        String msg = (String) map.get("msg");
                        if ("000".equals(code)) {
                            ApiPost.this.onSuccess(map);
                        } else if ("109".equals(code)) {
                            Utils.getDeviceAuth(activity, msg);
                        } else {
                            onFail(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onAnswer();
                        // Network errors reach onFail through onNetError, carrying the net_error
                        // string, unless a subclass overrides onNetError.
                        onNetError();
                    }
                });
    }
}
