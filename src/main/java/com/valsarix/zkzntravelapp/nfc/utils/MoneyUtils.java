package com.valsarix.zkzntravelapp.nfc.utils;

import java.math.BigDecimal;

public class MoneyUtils {
    /**
     * 金额相减 a - b
     */
    public static String subtraction(String a, String b) {
        return new BigDecimal(a.trim()).subtract(new BigDecimal(b.trim())).toPlainString();
    }
}
