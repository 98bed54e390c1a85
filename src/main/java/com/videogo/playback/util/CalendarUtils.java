/*
 * Supplies the earliest selectable calendar date, 2016/01/01 parsed in the default locale.
 */
package com.videogo.playback.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日历工具
 */
public class CalendarUtils {

    /**
     * 获取最小日期
     */
    public static Date getMinCalendar() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            return formatter.parse("2016/01/01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only reached if parsing throws, in which case the minimum becomes the current moment.
        return new Date();
    }
}
