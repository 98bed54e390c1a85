// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: an alarm clock of a band ("h:m").
package com.calrovia.ble.bean;

import java.util.List;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;

public class PedometerAlarmClock {
    private boolean enableSwitch;
    private String time;
    private VibrationMode vibrationMode;
    private int vibrationDuration;
    private int vibrationIntensity1;
    private int vibrationIntensity2;
    private List<WeekDay> repeatDay;

    public boolean getEnableSwitch() {
        return enableSwitch;
    }

    public void setEnableSwitch(boolean enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
        return "PedometerAlarmClock [enableSwitch=" + enableSwitch + ", time=" + time + ", vibrationMode=" + vibrationMode + ", vibrationDuration=" + vibrationDuration + ", vibrationIntensity1=" + vibrationIntensity1 + ", vibrationIntensity2=" + vibrationIntensity2 + ", repeatDay=" + repeatDay + "]";
    }
}
