/*
 * Formats the starts of the current week, month and year from DateUtils as text in one fixed
 * pattern.
 */
package com.welsalio.anquanle.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the text the screens show and the server takes ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {
    /**
     * A period start, which is always midnight, ends in 00:00:00 in this pattern.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getDateByTimeStamp(long timeStamp, String pattern) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(timeStamp));
    }

    /**
     * The week begins on Monday at 00:00:00 local time.
     */
    public static String getBeginTimeOfWeek() {
        return getDateByTimeStamp(DateUtils.getBeginDayOfWeek().getTime(), PATTERN);
    }

    public static String getBeginTimeOfMonth() {
        return getDateByTimeStamp(DateUtils.getBeginDayOfMonth().getTime(), PATTERN);
    }

    public static String getBeginDayOfYear() {
        return getDateByTimeStamp(DateUtils.getBeginDayOfYear().getTime(), PATTERN);
    }
}
