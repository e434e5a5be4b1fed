package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;

import java.text.DecimalFormat;

public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 本地版本号
     */
    public static int getLocalVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本地版本名称
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 手机号为空或格式不对时提示
     */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!phone.matches("^[1][3,4,5,6,7,8,9][0-9]{9}$")) {
            Toast.makeText(context, "手机号码输入不正确，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 两次点击间隔不足1秒视为重复点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * 设备授权失效(109)：提示用户，清除登录信息并进入登录页
     */
    public static void getDeviceAuth(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit()
                        .remove("loginId").remove("ticket").remove("accessToken").remove("openId").commit();
                Intent intent = new Intent(activity, LoginEntryActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 数字格式化：最多保留两位小数，不显示末尾的0
     */
    public static String formatnum(String num) {
        return new DecimalFormat("0.##").format(Double.parseDouble(num));
    }
}
