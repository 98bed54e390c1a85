package com.videogo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date formatting with one formatter per pattern and thread, kept until clearCache (the time zone
 * changed). Durations are given in seconds.
 */
public class EZDateFormat {
    private static final String TAG = "EZDateFormat";

    public enum DurationFormat {
        /** 01:02:03, or 02:03 under an hour */
        FULL_COLON,
        /** 1'02'' (minutes and seconds) */
        QUOTES
    }

    private static final ThreadLocal<Map<String, SimpleDateFormat>> CACHE = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };
    private static volatile int generation;
    private static final ThreadLocal<int[]> GENERATION = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[] {0};
        }
    };

    private static SimpleDateFormat formatter(String pattern) {
        Map<String, SimpleDateFormat> map = CACHE.get();
        int[] seen = GENERATION.get();
        if (seen[0] != generation) {
            map.clear();
            seen[0] = generation;
        }
        SimpleDateFormat sdf = map.get(pattern);
        if (sdf == null) {
            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, sdf);
        }
        return sdf;
    }

    /** Drops every thread's formatters (they hold the old time zone). */
    public static void clearCache() {
        generation++;
    }

    public static String format(String pattern, long millis) {
        return formatter(pattern).format(new Date(millis));
    }

    public static String format(String pattern, Date date) {
        return date == null ? "" : formatter(pattern).format(date);
    }

    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? "" : formatter(pattern).format(calendar.getTime());
    }

    /** The moment the text names, or 0 when it does not parse. */
    public static long parse(String pattern, String text) {
        if (text == null) {
            return 0;
        }
        try {
            return formatter(pattern).parse(text).getTime();
        } catch (ParseException e) {
            LogUtil.warnLog(TAG, "unparsable " + text + " for " + pattern);
            return 0;
        }
    }

    public static String formatDuration(DurationFormat format, int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (format == DurationFormat.QUOTES) {
            return (hours * 60 + minutes) + "'" + String.format(Locale.US, "%02d", secs) + "''";
        }
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
