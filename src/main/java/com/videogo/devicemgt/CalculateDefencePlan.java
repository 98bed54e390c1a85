package com.videogo.devicemgt;

import android.content.Context;

import java.util.Locale;

/**
 * One period of a day's plan, from "HH:mm" to "HH:mm" (written "nHH:mm" when it ends on the next
 * day): parsed into hours and minutes, and written back.
 */
public class CalculateDefencePlan {

    public final Context context;
    private int beginHour;
    private int beginMinutes;
    private int endHour;
    private int endMinutes;
    private boolean nextDay;

    public CalculateDefencePlan(Context context) {
        this.context = context;
    }

    /** Both ends of a period, e.g. "22:00" and "n06:00". */
    public void parseAlarmTime(String beginTime, String endTime) {
        parseAlarmStartTime(beginTime);
        parseAlarmEndTime(endTime);
    }

    public void parseAlarmStartTime(String beginTime) {
        int[] time = parse(beginTime);
        beginHour = time[0];
        beginMinutes = time[1];
    }

    /** The end; a leading "n" puts it on the next day. */
    public void parseAlarmEndTime(String endTime) {
        nextDay = endTime != null && endTime.startsWith("n");
        int[] time = parse(nextDay ? endTime.substring(1) : endTime);
        endHour = time[0];
        endMinutes = time[1];
    }

    public String getAlarmStartTime() {
        return format(beginHour, beginMinutes);
    }

    /** The end as a plan writes it ("n" first when it is on the next day). */
    public String getAlarmEndTime() {
        return (nextDay ? "n" : "") + getAlarmEndTimeDisplay();
    }

    /** The end as a clock shows it. */
    public String getAlarmEndTimeDisplay() {
        return format(endHour, endMinutes);
    }

    public boolean isNextDay() {
        return nextDay;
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

    private static String format(int hour, int minutes) {
        return String.format(Locale.US, "%1$02d:%2$02d", hour, minutes);
    }

    /** "HH:mm" as hour and minutes; 00:00 for a missing or unreadable time. */
    private static int[] parse(String time) {
        int[] result = {0, 0};
        if (time == null) {
            return result;
        }
        String[] parts = time.trim().split(":");
        try {
            result[0] = Integer.parseInt(parts[0]);
            if (parts.length > 1) {
                result[1] = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            result[0] = 0;
            result[1] = 0;
        }
        return result;
    }
}
