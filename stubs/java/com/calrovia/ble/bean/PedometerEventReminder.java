// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: an event reminder of a band, at a time of day on the given days.
package com.calrovia.ble.bean;

import java.util.List;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;

public class PedometerEventReminder {
    private int index;
    private boolean enable;
    private String reminderContent;
    private int hour;
    private int minute;
    private VibrationMode vibrationMode;
    private int vibrationDuration;
    private int vibrationIntensity1;
    private int vibrationIntensity2;
    private List<WeekDay> repeatDay;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public void setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public VibrationMode getVibrationMode() {
        return vibrationMode;
    }

    public void setVibrationMode(VibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
    }

    public int getVibrationDuration() {
        return vibrationDuration;
    }

    public void setVibrationDuration(int vibrationDuration) {
        this.vibrationDuration = vibrationDuration;
    }

    public int getVibrationIntensity1() {
        return vibrationIntensity1;
    }

    public void setVibrationIntensity1(int vibrationIntensity1) {
        this.vibrationIntensity1 = vibrationIntensity1;
    }

    public int getVibrationIntensity2() {
        return vibrationIntensity2;
    }

    public void setVibrationIntensity2(int vibrationIntensity2) {
        this.vibrationIntensity2 = vibrationIntensity2;
    }

    public List<WeekDay> getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(List<WeekDay> repeatDay) {
        this.repeatDay = repeatDay;
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "PedometerEventReminder [index=" + index + ", enable=" + enable + ", reminderContent=" + reminderContent + ", hour=" + hour + ", minute=" + minute + ", vibrationMode=" + vibrationMode + ", vibrationDuration=" + vibrationDuration + ", vibrationIntensity1=" + vibrationIntensity1 + ", vibrationIntensity2=" + vibrationIntensity2 + ", repeatDay=" + repeatDay + "]";
    }
}
