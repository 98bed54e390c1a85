/*
 * Opens the socket's timed-task page in the React Native host activity. The device serial, offline
 * time, name and version go as intent extras, with biz "DeviceSocket" and entry "timeTask"
 * choosing the page.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   插座路由
 */
public class RNDeviceSocketNavigator {

    /**
     * 定时任务
     */
    public static void startRnDeviceSocketTimeTask(Context context, String deviceSerial, String offlineTime,
                                                   String deviceName, String version) {
        // A null context cannot start anything, so the call does nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceSocket");
        intent.putExtra("entry", "timeTask");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("offlineTime", offlineTime);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("version", version);
        // Starting an activity from a non-activity context such as a service or the application
        // needs NEW_TASK, because there is no task to join.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
