/*
 * Formats an int as uppercase hex with no padding; a negative value comes out in two's complement,
 * so -1 gives "FFFFFFFF".
 */
package com.valsarix.zkzntravelapp.nfc.utils;

public class StringUtil {

    /**
     * 十进制转十六进制（大写），如 10 -> "A"
     */
    public static String decToHex(int dec) {
        return Integer.toHexString(dec).toUpperCase();
    }
}
