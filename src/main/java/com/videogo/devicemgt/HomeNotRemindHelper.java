package com.videogo.devicemgt;

import android.content.Context;

import com.videogo.doorlock.R;

/**
 * One daily period of a door lock's not-at-home reminder or validity: a begin and an end time of
 * day, read from and written back as "HH:mm". The end is shown as it is kept.
 */
public class HomeNotRemindHelper {

    private final Context context;
    private int beginHour;
    private int beginMinutes;
    private int endHour;
    private int endMinutes;

    public HomeNotRemindHelper(Context context) {
        this.context = context;
    }

    /** Takes a period's begin and end, each "HH:mm". */
    public void parseAlarmTime(String beginTime, String endTime) {
        parseAlarmStartTime(beginTime);
        parseAlarmEndTime(endTime);
    }

    public void parseAlarmStartTime(String time) {
        int[] hm = parse(time);
        beginHour = hm[0];
        beginMinutes = hm[1];
    }

    public void parseAlarmEndTime(String time) {
        int[] hm = parse(time);
        endHour = hm[0];
        endMinutes = hm[1];
    }

    private static int[] parse(String time) {
        String[] parts = time.trim().split(":");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    private String format(int hour, int minutes) {
        return context.getString(R.string.time_format_mm_dd, hour, minutes);
    }

    public String getAlarmStartTime() {
        return format(beginHour, beginMinutes);
    }

    public String getAlarmEndTime() {
        return format(endHour, endMinutes);
    }

    public String getAlarmEndTimeDisplay() {
        return format(endHour, endMinutes);
    }

    public int getBeginHour() {
        return beginHour;
    }

    public int getBeginMinutes() {
        return beginMinutes;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinutes() {
        return endMinutes;
    }
}
