package com.videogo.devicemgt;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

/**
 * One period of a day's plan, from "HH:mm" to "HH:mm" (written "nHH:mm" when it ends on the next
 * day): parsed into hours and minutes, and written back. A weekly plan also names its days, "0,1,4"
 * with 0 for Monday to 6 for Sunday.
 */
public class CalculateDefencePlan {

    public final Context context;
    private int beginHour;
    private int beginMinutes;
    private int endHour;
    private int endMinutes;
    private boolean nextDay;
    /** The plan's days, index 0 for Monday to 6 for Sunday. */
    private final boolean[] isChecked = new boolean[7];
    private String alarmDate = "";

    public CalculateDefencePlan(Context context) {
        this.context = context;
    }

    /** Both ends of a period, e.g. "22:00" and "n06:00". */
    public void parseAlarmTime(String beginTime, String endTime) {
        parseAlarmStartTime(beginTime);
        parseAlarmEndTime(endTime);
    }

    /** The days ("0,1,2,3,4,5,6") and both ends of a weekly period. */
    public void parseAlarmDayAndTime(String week, String beginTime, String endTime) {
        Arrays.fill(isChecked, false);
        if (week != null) {
            for (String day : week.split(",")) {
                try {
                    int index = Integer.parseInt(day.trim());
                    if (index >= 0 && index < isChecked.length) {
                        isChecked[index] = true;
                    }
                } catch (NumberFormatException e) {
                    // not a day
                }
            }
        }
        updateAlarmDate();
        parseAlarmTime(beginTime, endTime);
    }

    public boolean[] getIsChecked() {
        return isChecked;
    }

    /** Writes the days checked back into the plan's form ("0,2,6"). */
    public void updateAlarmDate() {
        StringBuilder date = new StringBuilder();
        for (int i = 0; i < isChecked.length; i++) {
            if (isChecked[i]) {
                if (date.length() > 0) {
                    date.append(',');
                }
                date.append(i);
            }
        }
        alarmDate = date.toString();
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    /** "08:00-22:00", the end followed by "(next day)" when it is on the next day. */
    public String setTimeDisplay() {
        return getAlarmStartTime() + "-" + getAlarmEndTimeDisplay(true);
    }

    /** The days as a reader says them: every day, workdays, the weekend, or the days one by one. */
    public String setDateDisplay() {
        int count = 0;
        for (boolean checked : isChecked) {
            count += checked ? 1 : 0;
        }
        if (count == 7) {
            return context.getString(R.string.everyday);
        }
        if ("0,1,2,3,4".equals(alarmDate)) {
            return context.getString(R.string.workday);
        }
        if ("5,6".equals(alarmDate)) {
            return context.getString(R.string.weekend);
        }
        String[] names = context.getResources().getStringArray(R.array.weekdays);
        StringBuilder date = new StringBuilder();
        for (int i = 0; i < isChecked.length; i++) {
            if (isChecked[i]) {
                if (date.length() > 0) {
                    date.append(' ');
                }
                date.append(names[i]);
            }
        }
        return date.toString();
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

    /** The end as a clock shows it, with "(next day)" after it when asked and it is on the next day. */
    public String getAlarmEndTimeDisplay(boolean withNextDay) {
        if (withNextDay && nextDay) {
            return context.getString(R.string.one_brackets_one, getAlarmEndTimeDisplay(), context.getString(R.string.next_day));
        }
        return getAlarmEndTimeDisplay();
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

    /**
     * A weekly table of the periods: [day][hour], day 0 for Monday to 6 for Sunday, an hour marked
     * when a period covers part of it. A period ending on the next day runs into the day after.
     */
    public static boolean[][] parseDefenceSchedules(java.util.List<com.videogo.model.v3.device.DeviceDefenceBasic> schedules) {
        boolean[][] table = new boolean[7][24];
        if (schedules == null) {
            return table;
        }
        CalculateDefencePlan plan = new CalculateDefencePlan(null);
        for (com.videogo.model.v3.device.DeviceDefenceBasic schedule : schedules) {
            plan.parseAlarmDayAndTime(schedule.getWeek(), schedule.getStartTime(), schedule.getEndTime());
            int begin = plan.beginHour * 60 + plan.beginMinutes;
            int end = plan.endHour * 60 + plan.endMinutes + (plan.nextDay ? 24 * 60 : 0);
            for (int day = 0; day < 7; day++) {
                if (!plan.isChecked[day]) {
                    continue;
                }
                for (int minute = begin; minute < end; minute += 60 - minute % 60) {
                    table[(day + minute / (24 * 60)) % 7][(minute / 60) % 24] = true;
                }
            }
        }
        return table;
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
