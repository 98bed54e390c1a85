/*
 * Copies one entry of the SDK's AP list into plain Java fields and keeps the caller's index beside
 * it. The SSID bytes go through ByteUtil.getValidByte and are then decoded with the platform's
 * default charset. Mode, security, channel, signal strength and speed are copied as they are.
 */
package com.videogo.add.http.bean;

import com.neutral.netsdk.NET_DVR_AP_INFO;
import com.videogo.util.ByteUtil;

/** One wifi network a device in hotspot mode sees: its place in the list, name, security and signal. */
public class DeviceApInfo {
    public int index;
    public String ssid;
    public int mode;
    public int security;
    public int channel;
    public int signalStrength;
    public int speed;

    public DeviceApInfo(int index, NET_DVR_AP_INFO info) {
        this.index = index;
        this.ssid = new String(ByteUtil.getValidByte(info.sSsid));
        this.mode = info.dwMode;
        this.security = info.dwSecurity;
        this.channel = info.dwChannel;
        this.signalStrength = info.dwSignalStrength;
        this.speed = info.dwSpeed;
    }

    public int getIndex() {
        return index;
    }

    public String getSsid() {
        return ssid;
    }

    public int getSecurity() {
        return security;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
