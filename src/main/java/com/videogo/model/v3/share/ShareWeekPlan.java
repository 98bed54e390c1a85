package com.videogo.model.v3.share;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/** When a shared camera may be watched on one day of the week: the day and its time periods. */
@Parcel
public class ShareWeekPlan {
    /** The day of the week, 0 (Monday) to 6 (Sunday). */
    public int weekDay;
    public List<ShareTimePlan> timePlan;

    public ShareWeekPlan() {
    }

    public ShareWeekPlan(int weekDay, List<ShareTimePlan> timePlan) {
        this.weekDay = weekDay;
        this.timePlan = timePlan;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public List<ShareTimePlan> getTimePlan() {
        return timePlan;
    }

    public void setTimePlan(List<ShareTimePlan> timePlan) {
        this.timePlan = timePlan;
    }

    /** Every day, all day long (a new share's plan). */
    public static List<ShareWeekPlan> createAllTimePlan() {
        List<ShareWeekPlan> plans = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            List<ShareTimePlan> times = new ArrayList<>();
            times.add(new ShareTimePlan("00:00", "n00:00"));
            plans.add(new ShareWeekPlan(day, times));
        }
        return plans;
    }
}
