/*
 * Formats and parses dates with java.text formats. getNowString builds a fresh local-time
 * formatter on every call, while the other two methods use whatever format the caller passes.
 */
package com.pririren.singemall.util.utilcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getNowString() {
        // HH is the 24-hour clock, so 3 pm shows as 15.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Throws when the text does not parse; the caller keeps its default date then. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            // The checked ParseException is wrapped so callers need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
