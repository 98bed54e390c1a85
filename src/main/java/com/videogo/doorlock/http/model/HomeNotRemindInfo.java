/*
 * Holds one not-at-home reminder exemption of a device as plain public fields, with getters and
 * setters that only read and write them. Parceler's FIELD serialization copies these fields
 * directly, so adding, renaming or retyping a field changes what is parceled. The two lists keep
 * the references handed in, and each entry pairs a user index and name, or a begin and end time.
 */
package com.videogo.doorlock.http.model;

import org.parceler.Parcel;

import java.util.List;

/** A family not-at-home reminder exemption: opening the lock by these users in these periods raises no reminder. */
@Parcel(Parcel.Serialization.FIELD)
public class HomeNotRemindInfo {
    public String deviceSerial;
    public String presetEventIndex;
    /**
     * A plain int; nothing here limits it to particular values.
     */
    public int enable;
    public String weekDays;
    /**
     * Null until set; nothing here creates an empty list in its place.
     */
    public List<UserIndexInfo> userIndexInfos;
    /**
     * As with the users, the list given to the setter is stored as is, so later changes to that
     * list show here.
     */
    public List<TimePlan> timePlans;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getPresetEventIndex() {
        return presetEventIndex;
    }

    public void setPresetEventIndex(String presetEventIndex) {
        this.presetEventIndex = presetEventIndex;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public List<UserIndexInfo> getUserIndexInfos() {
        return userIndexInfos;
    }

    public void setUserIndexInfos(List<UserIndexInfo> userIndexInfos) {
        this.userIndexInfos = userIndexInfos;
    }

    public List<TimePlan> getTimePlans() {
        return timePlans;
    }

    public void setTimePlans(List<TimePlan> timePlans) {
        this.timePlans = timePlans;
    }

    /** A lock user the exemption covers. */
    @Parcel(Parcel.Serialization.FIELD)
    public static class UserIndexInfo {
        /**
         * The user's index on the lock, kept as a string next to the display name.
         */
        public String index;
        public String name;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** A daily period (HH:mm) the exemption covers. */
    @Parcel(Parcel.Serialization.FIELD)
    public static class TimePlan {
        /**
         * Both times are kept as strings; nothing here parses them or checks that the begin comes
         * before the end.
         */
        public String beginTime;
        public String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
