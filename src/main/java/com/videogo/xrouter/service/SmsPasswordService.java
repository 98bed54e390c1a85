/*
 * Provider interface reached through the router for the two SMS steps, sending a code and checking
 * the entered one. Each step answers through its own callback type.
 */
package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.widget.SmsPasswordServiceSms;
import com.videogo.widget.SmsPasswordServiceVerify;

/**
 * Fetches a device's encryption key through an SMS code.
 */
public interface SmsPasswordService extends IProvider {
    void sendSmsCode(Context context, String deviceSerial, SmsPasswordServiceSms callback);

    void getVerifyBySms(Context context, String verifyCode, String deviceSerial, SmsPasswordServiceVerify callback);
}
