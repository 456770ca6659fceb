/*
 * Backend replacement (see BackendServer): the periods reports are counted in.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Starts of days, weeks (Monday), months and years in the server's time zone.
 */
class Periods {
    static final long DAY = 24 * 3600000L;

    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static long weekStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(time));
        return calendar.getTimeInMillis() - (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 * DAY;
    }

    static long monthStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    static long yearStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(monthStart(time));
        calendar.set(Calendar.MONTH, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The start of the period the text begins with: "yyyyMMdd" or "yyyy-MM-dd ..." (blank: all).
     */
    static long parseStart(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            String date = text.trim();
            return new SimpleDateFormat(date.contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyyMMdd").parse(date.length() == 10 ? date + " 00:00:00" : date).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(time);
    }
}
