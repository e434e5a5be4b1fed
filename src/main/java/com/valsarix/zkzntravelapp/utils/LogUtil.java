/*
 * Wraps Log.i and Log.e behind the public isDebug switch; setting it to false silences both.
 */
package com.valsarix.zkzntravelapp.utils;

import android.util.Log;

/**
 * 日志工具，发布版可关闭
 */
public class LogUtil {
    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
