package com.videogo.widget;

/** Whether the SMS code for a device's encryption key was sent. */
public interface SmsPasswordServiceSms {
    void OnGetDeviceSmsSuccess();

    void OnGetDeviceSmsFailed(int errorCode, String requestId);
}
