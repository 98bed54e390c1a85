package com.videogo.model.v3.device;

public class DeviceConnectionInfo {
    public boolean wanIp;

    public boolean getWanIp() {
        return wanIp;
    }

}
