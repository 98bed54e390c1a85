/*
 * Decides whether two dates fall on the same calendar day in the default time zone by comparing
 * their year and day of year.
 */
package com.netease.nim.uikit.common.util.sys;

import java.util.Calendar;
import java.util.Date;

/** Dates of messages. */
public class TimeUtil {

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // The year must match as well, because the day of year alone repeats every year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
