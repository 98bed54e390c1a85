package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.camera.CameraPermission;
import com.videogo.model.v3.share.ShareTimePlan;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.square.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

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

    /**
     * The plans of a share (one per day of the week) made from the day's periods and the days
     * ("0,2,4", 0 being Monday); each day gets its own copies of the periods.
     */
    public static List<ShareWeekPlan> convertShareWeekPlans(List<ShareTimePlan> shareTimes, String sharePeriod) {
        List<ShareWeekPlan> plans = new ArrayList<>();
        if (shareTimes == null || TextUtils.isEmpty(sharePeriod)) {
            return plans;
        }
        for (int day : days(sharePeriod)) {
            List<ShareTimePlan> times = new ArrayList<>();
            for (ShareTimePlan time : shareTimes) {
                times.add(new ShareTimePlan(time.getBeginTime(), time.getEndTime()));
            }
            plans.add(new ShareWeekPlan(day, times));
        }
        return plans;
    }

    /** The periods of a day of the plans (every shared day has the same ones), as copies. */
    public static List<ShareTimePlan> getShareTimesFromShareWeekPlanList(List<ShareWeekPlan> plans) {
        List<ShareTimePlan> times = new ArrayList<>();
        if (plans == null) {
            return times;
        }
        for (ShareWeekPlan plan : plans) {
            if (plan != null && plan.getTimePlan() != null && !plan.getTimePlan().isEmpty()) {
                for (ShareTimePlan time : plan.getTimePlan()) {
                    times.add(new ShareTimePlan(time.getBeginTime(), time.getEndTime()));
                }
                break;
            }
        }
        return times;
    }

    /** The days the plans share on, ascending and joined by commas ("0,2,4"). */
    public static String getSharePeriodFromShareWeekPlanList(List<ShareWeekPlan> plans) {
        TreeSet<Integer> days = new TreeSet<>();
        if (plans != null) {
            for (ShareWeekPlan plan : plans) {
                if (plan != null && plan.getTimePlan() != null && !plan.getTimePlan().isEmpty()) {
                    days.add(plan.getWeekDay());
                }
            }
        }
        return TextUtils.join(",", days);
    }

    /**
     * The plans as text: "all day, every day" for a share on all seven days around the clock,
     * else the days' names and the periods ("Monday, Friday 08:00-18:00").
     */
    public static String getShareTimeString(Context context, List<ShareWeekPlan> plans) {
        String period = getSharePeriodFromShareWeekPlanList(plans);
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        List<ShareTimePlan> times = getShareTimesFromShareWeekPlanList(plans);
        TreeSet<Integer> days = days(period);
        if (days.size() == 7 && times.size() == 1 && "00:00".equals(times.get(0).getBeginTime())
                && "n00:00".equals(times.get(0).getEndTime())) {
            return context.getString(R.string.all_period);
        }
        String[] names = context.getResources().getStringArray(R.array.weekdays);
        List<String> dayNames = new ArrayList<>();
        for (int day : days) {
            dayNames.add(day >= 0 && day < names.length ? names[day] : String.valueOf(day));
        }
        List<String> periods = new ArrayList<>();
        for (ShareTimePlan time : times) {
            periods.add(timeText(context, time.getBeginTime()) + "-" + timeText(context, time.getEndTime()));
        }
        return TextUtils.join(", ", dayNames) + " " + TextUtils.join(", ", periods);
    }

    /** The permissions whose bits the mask holds, by their names, joined by commas. */
    public static String getPermissionString(Context context, int permission) {
        List<String> names = new ArrayList<>();
        for (CameraPermission item : CameraPermission.values()) {
            if (item.getLongTextResId() != 0 && item.checkPermission(permission)) {
                names.add(context.getString(item.getLongTextResId()));
            }
        }
        return TextUtils.join(", ", names);
    }

    private static String timeText(Context context, String time) {
        if (time != null && time.startsWith("n")) {
            return context.getString(R.string.next_day) + " " + time.substring(1);
        }
        return time == null ? "" : time;
    }

    private static TreeSet<Integer> days(String sharePeriod) {
        TreeSet<Integer> days = new TreeSet<>();
        for (String day : sharePeriod.split(",")) {
            try {
                days.add(Integer.parseInt(day.trim()));
            } catch (NumberFormatException e) {
                // not a day
            }
        }
        return days;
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
