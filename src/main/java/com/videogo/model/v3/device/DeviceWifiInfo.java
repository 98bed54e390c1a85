/*
 * Holds an ssid string, an int signal value and a boolean netType, serialized with Parceler and
 * read through getters.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceWifiInfo {
    public boolean netType;
    public int signal;
    public String ssid;

    public boolean getNetType() {
        return netType;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

}
