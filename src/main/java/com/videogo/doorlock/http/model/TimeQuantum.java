/*
 * Holds one time slot for a door-lock user: a begin time, an end time and a weekday set, all kept
 * as the strings received, with no parsing or checks. Parceler's FIELD serialization copies these
 * public fields directly.
 */
package com.videogo.doorlock.http.model;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class TimeQuantum {

    public String beginTime;
    public String endTime;
    public String weekDays;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }
}
