/*
 * Converts between Date, Calendar, epoch milliseconds and text in the fixed "19" and "14" patterns
 * or a caller's pattern, using the device's default time zone except in formatDateToStringChina.
 * Parsing goes through parseStringToDate, which the millisecond and Calendar helpers build on, so
 * a bad text becomes null there and 0 or null in those helpers. The day helpers move a date to its
 * midnight or to its last millisecond, and differentDays counts whole days between two such
 * midnights.
 */
package com.videogo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates to and from text. "19" times are "yyyy-MM-dd HH:mm:ss" (19 characters), "14" times
 * "yyyyMMddHHmmss". Text that does not parse gives null (or 0 for millisecond results).
 */
public class DateTimeUtil {
    private static final String TAG = "DateTimeUtil";
    public static final String FORMAT_19 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_14 = "yyyyMMddHHmmss";
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    public static Date getNow() {
        return new Date();
    }

    public static String getNowTime(String format) {
        return formatDateToString(new Date(), format);
    }

    public static String formatDateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is made on each call because one instance can't be shared across
        // threads; format must be a valid pattern or the constructor throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** Rewrites a date text from one pattern to another; "" when it does not parse. */
    public static String formatDateToString(String date, String fromFormat, String toFormat) {
        Date parsed = parseStringToDate(date, fromFormat);
        return parsed == null ? "" : formatDateToString(parsed, toFormat);
    }

    /** The date as it reads in China's time zone. */
    public static String formatDateToStringChina(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // A fixed +8 hour offset with no daylight saving: 00:00 UTC formats as 08:00.
        sdf.setTimeZone(CHINA);
        return sdf.format(date);
    }

    public static Date parseStringToDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // The parser is lenient and reads only a leading match, so "2024-02-30 10:00:00"
            // becomes 1 March and trailing characters are ignored; only text it can't start to
            // read gives null.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            LogUtil.warnLog(TAG, "unparsable date " + date + " for " + format);
            return null;
        }
    }

    public static long formatStringToLong(String time19) {
        return get19TimeInMillis(time19);
    }

    public static long get19TimeInMillis(String time19) {
        Date date = parseStringToDate(time19, FORMAT_19);
        // 0 stands for unparsable text, which is also the value of the epoch moment itself.
        return date == null ? 0 : date.getTime();
    }

    public static long get14TimeInMillis(String time14) {
        Date date = parseStringToDate(time14, FORMAT_14);
        return date == null ? 0 : date.getTime();
    }

    public static Calendar convert19Calender(String time19) {
        Date date = parseStringToDate(time19, FORMAT_19);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String convert19Time(Calendar calendar) {
        return calendar == null ? "" : formatDateToString(calendar.getTime(), FORMAT_19);
    }

    /** The time of day of a moment, "HH:mm". */
    public static String formatTimeStamp(long millis) {
        return formatDateToString(new Date(millis), "HH:mm");
    }

    public static String formatTimeToYMDHMS(long millis) {
        return formatDateToString(new Date(millis), FORMAT_19);
    }

    public static Calendar timestampCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static boolean isSameDate(Calendar a, Calendar b) {
        // Each calendar's fields are read in its own time zone; year and day of year together
        // identify the day, so 31 Dec and 1 Jan of the next year differ.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDate(timestampCalendar(millis), Calendar.getInstance());
    }

    /** True when now lies between the two 19 times. */
    public static boolean isTimeInNow(String begin19, String end19) {
        long now = System.currentTimeMillis();
        // An unparsable begin reads as 0 and leaves no lower bound, while an unparsable end reads
        // as 0 and makes the result false.
        return now >= get19TimeInMillis(begin19) && now <= get19TimeInMillis(end19);
    }

    /** Calendar days from the first date to the second (negative when the second is earlier). */
    public static int differentDays(Calendar from, Calendar to) {
        Calendar a = beginDateCalendar(from.getTime());
        Calendar b = beginDateCalendar(to.getTime());
        // Both ends are cut to midnight first, so 10 March 23:00 to 12 March 01:00 counts 2;
        // adding the DST difference turns a 23-hour day across a spring change back into 24 hours
        // before dividing, and rounding absorbs any remaining drift. Both arguments must be
        // non-null.
        long diff = b.getTimeInMillis() - a.getTimeInMillis()
                + (b.get(Calendar.DST_OFFSET) - a.get(Calendar.DST_OFFSET));
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    public static Calendar beginDateCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar endDateCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /** The last millisecond of the date's day. */
    public static Date endDate(Date date) {
        return endDateCalendar(date).getTime();
    }
}
