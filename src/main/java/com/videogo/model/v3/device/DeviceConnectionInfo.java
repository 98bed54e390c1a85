/*
 * Holds a device's WAN IP string, with a getter.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceConnectionInfo {
    public String wanIp;

    public String getWanIp() {
        return wanIp;
    }

}
