/*
 * Stand-in for the device Wi-Fi configuration SDK (not served): told the devices Bonjour finds.
 */
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {
    void onDeviceFound(DeviceInfo info);

    void onDeviceLost(DeviceInfo info);

    void onError(String errorMsg, int errorCode);
}
