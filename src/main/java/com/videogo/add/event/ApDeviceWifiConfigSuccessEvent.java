package com.videogo.add.event;

/** Posted when a device in AP mode has taken the Wi-Fi settings; carries its verification code. */
public class ApDeviceWifiConfigSuccessEvent {
    public String mVerifyCode;
}
