/*
 * Carries a device's alarm no-disturb settings, two int switches named enable and callingEnable,
 * looked up by deviceSerial. @Parcel lets Parceler pass it between Android components.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class AlarmNoDisturbInfo {
    public String deviceSerial;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int callingEnable;
    public int enable;

    public int getCallingEnable() {
        return callingEnable;
    }

    public int getEnable() {
        return enable;
    }

    public void setCallingEnable(int callingEnable) {
        this.callingEnable = callingEnable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

}
