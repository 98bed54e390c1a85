/*
 * Builds and launches the DevicePhone RN sensor screen in EZReactBizActivity. createRNPhoneSensor
 * only builds the Intent, with biz, entry, serial and name extras, plus FLAG_ACTIVITY_NEW_TASK for
 * a non-Activity context. startRNPhoneSensor returns early on a null context, a check the builder
 * does not make, and then starts that Intent.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   手机防区（越界告警）路由
 */
public class RNDevicePhoneNavigator {

    public static Intent createRNPhoneSensor(Context context, String deviceSerial, String deviceName) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DevicePhone");
        intent.putExtra("entry", "sensor");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("deviceName", deviceName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startRNPhoneSensor(Context context, String deviceSerial, String deviceName) {
        if (context == null) {
            return;
        }
        context.startActivity(createRNPhoneSensor(context, deviceSerial, deviceName));
    }
}
