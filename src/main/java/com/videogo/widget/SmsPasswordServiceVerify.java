package com.videogo.widget;

/** The answer to an SMS code sent to get a device's encryption key. */
public interface SmsPasswordServiceVerify {
    void OnGetDeviceVerifySuccess(String authCode);

    void OnGetDeviceVerifyFailed(int errorCode, String requestId);
}
