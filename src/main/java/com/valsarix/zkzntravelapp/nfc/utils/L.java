/*
 * Writes info-level messages to the Android log under the given tag.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
