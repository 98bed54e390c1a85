// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a reminder to move after sitting for a while, between two times of day.
package com.calrovia.ble.bean;

import java.util.List;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;

public class PedometerSedentaryInfo {
    private boolean enableSedentaryReminder;
    private int enableSedentaryTime;
    private String reminderStartTime;
    private String reminderEndTime;
    private VibrationMode vibrationMode;
    private int vibrationDuration;
    private int vibrationIntensity1;
    private int vibrationIntensity2;
    private List<WeekDay> repeatDay;

    public boolean getEnableSedentaryReminder() {
        return enableSedentaryReminder;
    }

    public void setEnableSedentaryReminder(boolean enableSedentaryReminder) {
        this.enableSedentaryReminder = enableSedentaryReminder;
    }

    public int getEnableSedentaryTime() {
        return enableSedentaryTime;
    }

    public void setEnableSedentaryTime(int enableSedentaryTime) {
        this.enableSedentaryTime = enableSedentaryTime;
    }

    public String getReminderStartTime() {
        return reminderStartTime;
    }

    public void setReminderStartTime(String reminderStartTime) {
        this.reminderStartTime = reminderStartTime;
    }

    public String getReminderEndTime() {
        return reminderEndTime;
    }

    public void setReminderEndTime(String reminderEndTime) {
        this.reminderEndTime = reminderEndTime;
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

    @Override
    public String toString() {
        return "PedometerSedentaryInfo [enableSedentaryReminder=" + enableSedentaryReminder + ", enableSedentaryTime=" + enableSedentaryTime + ", reminderStartTime=" + reminderStartTime + ", reminderEndTime=" + reminderEndTime + ", vibrationMode=" + vibrationMode + ", vibrationDuration=" + vibrationDuration + ", vibrationIntensity1=" + vibrationIntensity1 + ", vibrationIntensity2=" + vibrationIntensity2 + ", repeatDay=" + repeatDay + "]";
    }
}
