package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceConnectionInfo {
    public boolean wanIp;

    public boolean getWanIp() {
        return wanIp;
    }

}
