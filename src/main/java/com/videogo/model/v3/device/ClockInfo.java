/*
 * Holds one clock entry of a device: id, serial, enable value, period, time, play count and voice
 * id, each with a getter and a setter. Values are stored exactly as passed; nothing here checks
 * the time or period text or the numeric ranges.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

/**
 * FIELD serialization makes Parceler copy the fields directly when the entry is written to or read
 * from a Parcel, so an added field is carried with no extra code.
 */
@Parcel(Parcel.Serialization.FIELD)
public class ClockInfo {
    public int clockId;
    public String deviceSerial;
    public int enable;
    public String period;
    public int playCount;
    public String time;
    public int voiceId;

    public int getClockId() {
        return clockId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getEnable() {
        return enable;
    }

    public String getPeriod() {
        return period;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getTime() {
        return time;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public void setClockId(int clockId) {
        this.clockId = clockId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

}
