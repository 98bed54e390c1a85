// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a reminder of a band for a behaviour (drinking, medicine ...), its period and interval in minutes.
package com.calrovia.ble.bean;

public class BehaviorRemindInfo {
    private int type;
    private boolean enable;
    private String startTime;
    private String endTime;
    private int interval;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "BehaviorRemindInfo [type=" + type + ", enable=" + enable + ", startTime=" + startTime + ", endTime=" + endTime + ", interval=" + interval + "]";
    }
}
