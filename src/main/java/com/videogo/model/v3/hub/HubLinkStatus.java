/*
 * Holds only a device serial, read through getDeviceSerial.
 */
package com.videogo.model.v3.hub;

public class HubLinkStatus {
    public String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

}
