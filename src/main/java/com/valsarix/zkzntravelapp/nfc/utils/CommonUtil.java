package com.valsarix.zkzntravelapp.nfc.utils;

import java.math.BigDecimal;

public class CommonUtil {
    /**
     * 金额保留两位小数，如 "24.9" 为 "24.90"
     */
    public static String formatnum(String num) {
        return new BigDecimal(num.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
