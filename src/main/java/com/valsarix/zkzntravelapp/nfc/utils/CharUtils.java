package com.valsarix.zkzntravelapp.nfc.utils;

import java.math.BigDecimal;

public class CharUtils {
    /**
     * 分转元，保留两位小数，如 "1250" 为 "12.50"
     */
    public static String fen2Yuan(String fen) {
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
