/*
 * Passes fen-to-yuan formatting on and reads the two-byte status word at the end of a card reply.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

public class Utils {

    public static String fen2Yuan(String fen) {
        return MoneyUtils.getfen2Yuan(fen);
    }

    /**
     * 应答最后两个字节（状态字），如 0x9000
     */
    public static int getSW1SW2(byte[] data) {
        if (data == null || data.length < 2) {
            return -1;
        }
        // The bytes 0x90 and 0x00 give (0x90 << 8) | 0x00 = 0x9000; -1 cannot clash with this,
        // since real values lie in 0..0xFFFF.
        return ((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF);
    }
}
