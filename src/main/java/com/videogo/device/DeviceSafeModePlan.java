package com.videogo.device;

public class DeviceSafeModePlan {
    public int index;
    public String mode;
    public String time;
    public String weekdays;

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
