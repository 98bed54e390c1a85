/*
 * Holds one defence schedule period (start time, end time and week) as plain strings with getters
 * and setters. DeviceDefenceScheduleV2 keeps a list of these, and no parsing or checking happens
 * here.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceDefenceBasic {
    public String endTime;
    public String startTime;
    public String week;

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWeek() {
        return week;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

}
