/*
 * Opens the telephone alarm service home page in the React Native host activity, under biz
 * "ServiceTel" and entry "index". One method passes only the entry source. The other, used from
 * alarm messages, also passes the alarm type and page URL, plus the device serial, its JSON and
 * the channel number when these are given.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   电话告警服务路由
 */
public class RNServiceTelNavigator {

    /**
     * 电话告警服务首页；from 为入口来源
     */
    public static void startRnServiceTel(Context context, int from) {
        // Without a context no page is opened.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceTel");
        intent.putExtra("entry", "index");
        intent.putExtra("from", from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从告警消息进入电话告警服务，带上设备、通道和服务页地址
     */
    public static void startServiceTelephoneAlarmIndex(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
                                                       String url, int alarmType, int from) {
        // Only context is required; device and camera may be null, and then their extras are
        // simply absent from the intent.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceTel");
        intent.putExtra("entry", "index");
        intent.putExtra("from", from);
        intent.putExtra("alarmType", alarmType);
        intent.putExtra("url", url);
        if (deviceInfo != null) {
            intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
            intent.putExtra("deviceInfo", deviceInfo.toJson());
        }
        if (cameraInfo != null) {
            intent.putExtra("channelNo", cameraInfo.getChannelNo());
        }
        // NEW_TASK is added only for non-activity contexts, as in startRnServiceTel.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
