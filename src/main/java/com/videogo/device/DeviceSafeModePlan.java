/*
 * Holds one safe-mode schedule entry and passes it between screens as a Parcelable. clone gives a
 * separate plan that can be edited without changing the original.
 */
package com.videogo.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One plan of a device's safe mode: at the time (HH:mm) of the weekdays ("1,2,3", 1 is Monday) the
 * device goes to the mode (AT_HOME, OUT_DOOR, AT_SLEEP); index tells the plans apart.
 */
public class DeviceSafeModePlan implements Parcelable, Cloneable {
    public int index;
    public String mode;
    public String time;
    public String weekdays;

    public DeviceSafeModePlan(String time, String weekdays, String mode, int index) {
        this.time = time;
        this.weekdays = weekdays;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public DeviceSafeModePlan clone() {
        // Strings are immutable, so copying the references is enough to make an independent copy.
        return new DeviceSafeModePlan(time, weekdays, mode, index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is time, weekdays, mode, then index, the same order as the constructor's
        // parameters; createFromParcel relies on that order.
        dest.writeString(time);
        dest.writeString(weekdays);
        dest.writeString(mode);
        dest.writeInt(index);
    }

    public static final Creator<DeviceSafeModePlan> CREATOR = new Creator<DeviceSafeModePlan>() {
        @Override
        public DeviceSafeModePlan createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three strings are read as time,
            // weekdays and mode before the index, matching writeToParcel.
            return new DeviceSafeModePlan(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public DeviceSafeModePlan[] newArray(int size) {
            return new DeviceSafeModePlan[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public String getMode() {
        return mode;
    }

    public String getTime() {
        return time;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

}
