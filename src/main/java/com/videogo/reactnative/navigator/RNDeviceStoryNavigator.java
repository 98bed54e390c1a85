/*
 * Routes the story machine's pages into the React Native host activity and pushes its play-state
 * changes to JS. Each start method builds the common intent through storyIntent (biz
 * "DeviceStory", an entry name, serial and channel) and adds any page-specific extras. It then
 * hands the intent to start, which adds NEW_TASK for non-activity contexts. The event method opens
 * no page; it only sends a map to the running React context.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   故事机（儿童机器人）路由
 */
public class RNDeviceStoryNavigator {

    /**
     * Shared launch step: NEW_TASK is added only when the context is not an Activity.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Every story page gets the device serial under the key "subSerial" plus the channel number;
     * callers add the rest.
     */
    private static Intent storyIntent(Context context, String entry, String deviceSerial, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceStory");
        intent.putExtra("entry", entry);
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        return intent;
    }

    /**
     * 故事机详情
     */
    public static void startRnDeviceStory(Context context, String deviceSerial, int channelNo, String deviceName,
                                          DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (context == null) {
            return;
        }
        Intent intent = storyIntent(context, "detail", deviceSerial, channelNo);
        intent.putExtra("deviceName", deviceName);
        // deviceInfo and cameraInfo are dereferenced without checks, so unlike context they must
        // not be null here.
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        intent.putExtra("cameraName", cameraInfo.getCameraName());
        start(context, intent);
    }

    /**
     * 添加后初始设置
     */
    public static void startRnStoryInitSetting(Context context, String deviceSerial, int channelNo) {
        if (context == null) {
            return;
        }
        start(context, storyIntent(context, "initSetting", deviceSerial, channelNo));
    }

    /**
     * 设置页
     */
    public static void startRnDeviceStotySetting(Context context, String deviceSerial, int channelNo) {
        if (context == null) {
            return;
        }
        start(context, storyIntent(context, "setting", deviceSerial, channelNo));
    }

    /**
     * 故事机推送（播放状态变化），通知rn
     */
    public static void sendRNDeviceStoryEvent(String deviceSerial, int channelNo) {
        // The event map holds only serial and channel and is sent as kDeviceStoryUpdate through
        // EZReactContextManager, with no activity involved.
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        param.putInt("channelNo", channelNo);
        EZReactContextManager.sendEvent("kDeviceStoryUpdate", param);
    }
}
