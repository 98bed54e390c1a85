// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a band telling the phone a sport started.
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

public class SportNotify {
    private String deviceId;
    private PedometerSportsType sportsType;
    private long utc;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public PedometerSportsType getSportsType() {
        return sportsType;
    }

    public void setSportsType(PedometerSportsType sportsType) {
        this.sportsType = sportsType;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "SportNotify [deviceId=" + deviceId + ", sportsType=" + sportsType + ", utc=" + utc + "]";
    }
}
