/*
 * Reads fields out of raw card replies at fixed byte offsets: numbers are big-endian reads of the
 * raw bytes, and text fields are hex cut from the reply after CharUtils.stripSW1SW2.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

/**
 * 解析卡片应答（含SW1SW2）。0015文件：发卡机构标识8字节（第3、4字节为城市代码）、应用类型、版本、
 * 应用序列号10字节、启用日期、有效日期；交易记录：序号2、透支限额3、金额4、类型1、终端号6、日期4、时间3
 */
public class ApduParseUtils {

    public static String getSw1Sw2(byte[] data) {
        // Null or shorter than two bytes gives an empty string instead of failing.
        if (data == null || data.length < 2) {
            return "";
        }
        return CharUtils.bytesToHexString(new byte[]{data[data.length - 2], data[data.length - 1]});
    }

    private static String hex(byte[] data, int from, int to) {
        // Byte offsets double to hex positions, so bytes 9 to 10 become characters 18 to 20; the
        // range must lie within the data ahead of the status word.
        return CharUtils.bytesToHexString(CharUtils.stripSW1SW2(data)).substring(from * 2, to * 2);
    }

    private static long number(byte[] data, int from, int to) {
        long value = 0;
        for (int i = from; i < to; i++) {
            // Masking with 0xFF keeps bytes above 0x7F positive; for 00 00 27 10 the loop gives
            // 10000.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static String toCityCode(byte[] data) {
        return hex(data, 2, 4);
    }

    /**
     * 应用序列号（20位）
     */
    public static String toCardAsn(byte[] data) {
        return hex(data, 10, 20);
    }

    /**
     * 卡面号：应用序列号后16位
     */
    public static String toCardNo(byte[] data) {
        return hex(data, 12, 20);
    }

    /**
     * 余额（分）
     */
    public static String toBalance(byte[] data) {
        return String.valueOf(number(data, 0, 4));
    }

    /**
     * 交易金额（分），空记录为"0"
     */
    public static String toMoney(byte[] data) {
        // Bytes 5 to 9 follow the 2-byte serial number and the 3-byte overdraft limit.
        return String.valueOf(number(data, 5, 9));
    }

    /**
     * 交易类型，"02"为充值
     */
    public static String toType(byte[] data) {
        return hex(data, 9, 10);
    }

    /**
     * yyyyMMdd，空记录为"00000000"
     */
    public static String toDate(byte[] data) {
        return hex(data, 16, 20);
    }

    /**
     * HHmmss
     */
    public static String toTime(byte[] data) {
        return hex(data, 20, 23);
    }
}
