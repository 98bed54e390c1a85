/*
 * Copies a hub plan field by field into the shared schedule model and back. Periods become new
 * objects with their start, end and week strings unchanged and in the same order, so converting
 * one way and back gives an equal plan, except that a null list comes back empty.
 */
package com.videogo.devicedetect.http.bean;

import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;

import java.util.ArrayList;
import java.util.List;

/**
 * A hub's defence plan (carried through a Parcel by HACDefenceSchedule$$Parcelable), and its
 * conversion to and from the plan that the defence schedule screens show for other devices.
 */
public class HACDefenceSchedule {
    public String deviceSerial;
    public int enable;
    public List<HACDefenceBasic> plan;

    public List<HACDefenceBasic> getPlan() {
        return plan;
    }

    public DeviceDefenceScheduleV2 toScheduleV2() {
        DeviceDefenceScheduleV2 schedule = new DeviceDefenceScheduleV2();
        schedule.deviceSerial = deviceSerial;
        schedule.enable = enable;
        // Created before the null check, so the result's list is empty, never null, when plan is
        // null; two periods give two new entries in the same order.
        schedule.deviceDefenceBasicInfos = new ArrayList<>();
        if (plan != null) {
            for (HACDefenceBasic period : plan) {
                DeviceDefenceBasic basic = new DeviceDefenceBasic();
                basic.startTime = period.startTime;
                basic.endTime = period.endTime;
                basic.week = period.week;
                schedule.deviceDefenceBasicInfos.add(basic);
            }
        }
        return schedule;
    }

    /**
     * schedule must be non-null: its getters are called with no check.
     */
    public static HACDefenceSchedule fromScheduleV2(DeviceDefenceScheduleV2 schedule) {
        HACDefenceSchedule hac = new HACDefenceSchedule();
        hac.deviceSerial = schedule.getDeviceSerial();
        hac.enable = schedule.getEnable();
        // Created up front, so plan is never null afterwards.
        hac.plan = new ArrayList<>();
        if (schedule.getDeviceDefenceBasicInfos() != null) {
            for (DeviceDefenceBasic basic : schedule.getDeviceDefenceBasicInfos()) {
                HACDefenceBasic period = new HACDefenceBasic();
                period.startTime = basic.getStartTime();
                period.endTime = basic.getEndTime();
                period.week = basic.getWeek();
                hac.plan.add(period);
            }
        }
        return hac;
    }
}
