/*
 * Holds an alarm id and a device serial, each read through a getter.
 */
package com.videogo.model.v3.doorlock;

public class AlarmInfo {
    public String alarmId;
    public String deviceSerial;

    public String getAlarmId() {
        return alarmId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

}
