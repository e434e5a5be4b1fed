/*
 * Converts between byte arrays and uppercase hex text, drops the two trailing status bytes from a
 * card reply, and passes fen-to-yuan formatting on to MoneyUtils.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

import java.util.Arrays;

public class CharUtils {

    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // Masking with 0xFF keeps negative bytes positive, so (byte) 0xA5 prints "A5"; a
                // null array gives "".
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        // The length is halved rounding down, so an odd trailing digit is ignored; a pair that is
        // not hex throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /**
     * 去掉应答末尾的状态字
     */
    public static byte[] stripSW1SW2(byte[] data) {
        // The reply must hold at least two bytes.
        return Arrays.copyOf(data, data.length - 2);
    }

    public static String fen2Yuan(String fen) {
        return MoneyUtils.getfen2Yuan(fen);
    }
}
