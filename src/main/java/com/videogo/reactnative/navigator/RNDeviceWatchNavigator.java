/*
 * Opens the child watch's React Native pages: completing baby info after adding, add failure, help
 * and detail. Every method builds its intent through watchIntent, which sets biz "DeviceWatch",
 * the entry name and, for non-activity contexts, NEW_TASK; callers then only add extras and start
 * it. Methods that read DeviceInfo return early when it is null.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   儿童手表路由
 */
public class RNDeviceWatchNavigator {

    /**
     * The task flag is chosen here, so the returned intent must be started with the same context
     * that was passed in.
     */
    private static Intent watchIntent(Context context, String entry) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceWatch");
        intent.putExtra("entry", entry);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 添加手表后完善宝贝信息
     */
    public static void startRnDeviceWatchPerfectBabyInfoPage(Context context, DeviceInfo deviceInfo) {
        if (context == null || deviceInfo == null) {
            return;
        }
        Intent intent = watchIntent(context, "perfectBabyInfo");
        // The serial is read from deviceInfo, which is also sent whole as JSON.
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        context.startActivity(intent);
    }

    /**
     * 手表添加失败页
     */
    public static void startRnAddWatchFailurePage(Context context, String deviceSerial) {
        if (context == null) {
            return;
        }
        Intent intent = watchIntent(context, "addFailure");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * 手表添加帮助页
     */
    public static void startRnDeviceWatchHelpPage(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(watchIntent(context, "helpInfo"));
    }

    /**
     * 手表详情页
     */
    public static void startRnDeviceWatchDetailPage(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (context == null || deviceInfo == null) {
            return;
        }
        Intent intent = watchIntent(context, "detail");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        // Without camera info the detail page falls back to channel 1.
        intent.putExtra("channelNo", cameraInfo != null ? cameraInfo.getChannelNo() : 1);
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        context.startActivity(intent);
    }
}
