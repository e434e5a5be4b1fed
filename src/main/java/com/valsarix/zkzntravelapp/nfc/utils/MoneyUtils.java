/*
 * Converts fen amounts to yuan text and subtracts decimal strings, all with BigDecimal.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MoneyUtils {

    /**
     * 分转元，保留两位小数，如 "1050" -> "10.50"
     */
    public static String getfen2Yuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        // Dividing by 100 always terminates, so divide without a scale cannot throw; "5" becomes
        // 0.05 and then "0.05".
        return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两数相减
     */
    public static String subtraction(String a, String b) {
        // The result keeps the larger scale: "10.50" minus "3" gives "7.50".
        return new BigDecimal(a).subtract(new BigDecimal(b)).toString();
    }
}
