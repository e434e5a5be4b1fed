/*
 * Reformats a date or time string from one pattern to another in a single parse-then-format step.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 时间格式转换，如 ("093015", "HHmmss", "HH:mm:ss") -> "09:30:15"
     */
    public static String parseTime(String value, String fromPattern, String toPattern) throws ParseException {
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.CHINA);
        // With lenient parsing off, a field out of range, such as hour 25, throws ParseException
        // instead of rolling over.
        from.setLenient(false);
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(from.parse(value));
    }
}
