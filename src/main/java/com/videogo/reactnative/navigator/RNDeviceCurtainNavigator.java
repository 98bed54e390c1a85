/*
 * Launches the DeviceCurtain RN timer-task screen in EZReactBizActivity, with serial, channel and
 * name as extras; a null context does nothing.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   窗帘路由
 */
public class RNDeviceCurtainNavigator {

    /**
     * 定时任务
     */
    public static void startRnDeviceCurtainTimeTask(Context context, String deviceSerial, int channelNo, String deviceName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCurtain");
        intent.putExtra("entry", "timeTask");
        intent.putExtra("subSerial", deviceSerial);
        // Stored as an int extra, unlike the String "channelNo" sent by startAiGatherPage, so the
        // page must read it with the int getter.
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("deviceName", deviceName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
