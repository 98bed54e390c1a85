/*
 * Stand-in for the device LAN search SDK (SADP, a native library not served): told each device
 * found on the LAN.
 */
package com.hikvision.sadp;

public interface DeviceFindCallBack {
    void fDeviceFindCallBack(SADP_DEVICE_INFO deviceInfo);
}
