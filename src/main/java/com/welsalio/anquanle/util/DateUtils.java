/*
 * Computes period bounds in the device's default time zone. Each begin method starts from midnight
 * today and moves back to the period's first day. Each end method takes the matching begin, adds
 * one period and steps back one millisecond, so the end methods depend on the begin methods.
 */
package com.welsalio.anquanle.util;

import java.util.Calendar;
import java.util.Date;

/**
 * First and last moments of the current week (Monday to Sunday), month and year.
 */
public class DateUtils {

    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR, so the time becomes 00:00 whether it is currently morning or
        // afternoon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date getBeginDayOfWeek() {
        Calendar calendar = startOfToday();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. (d+5)%7 maps Monday (2) to 0, Wednesday
        // (4) to 2 and Sunday (1) to 6, so Sunday belongs to the week that began six days earlier.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // add rolls back across month and year boundaries when needed.
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTime();
    }

    public static Date getEndDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfWeek());
        // Adding 7 days and then subtracting 1 ms gives Sunday at 23:59:59.999.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static Date getBeginDayOfMonth() {
        Calendar calendar = startOfToday();
        // Day 1 of the current month, still at midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfMonth());
        // Adding one month and then subtracting 1 ms lands on the month's last day at
        // 23:59:59.999, whatever the month's length.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static Date getBeginDayOfYear() {
        Calendar calendar = startOfToday();
        // DAY_OF_YEAR 1 is 1 January.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    public static Date getEndDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfYear());
        calendar.add(Calendar.YEAR, 1);
        // One year on, minus 1 ms, gives the last millisecond of 31 December.
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
