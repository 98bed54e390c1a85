package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.square.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of shares and comments as the share and square screens show them.
 */
public class ShareTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * A comment's time ("yyyy-MM-dd HH:mm:ss", or milliseconds) as text: just now, minutes or
     * hours ago today, yesterday, else the date (with the year only when it is not this year).
     */
    public static String getTimeDisplay(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        long diff = now.getTimeInMillis() - then.getTimeInMillis();
        if (diff < MINUTE) {
            return context.getString(R.string.just_now);
        }
        if (isSameDay(now, then)) {
            if (diff < HOUR) {
                return context.getString(R.string.minute_ago, String.valueOf(diff / MINUTE));
            }
            return context.getString(R.string.hour_ago, String.valueOf(diff / HOUR));
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(yesterday, then)) {
            return context.getString(R.string.yesterday) + " "
                    + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) {
        if (time.matches("\\d{10,}")) {
            return new Date(Long.parseLong(time));
        }
        try {
            return new SimpleDateFormat(DateTimeUtil.FORMAT_19, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
