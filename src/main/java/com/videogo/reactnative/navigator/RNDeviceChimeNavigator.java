/*
 * Opens the DeviceChime RN screens that link a doorbell and a chime after either one is added.
 * Both public methods pass their own entry name to start, which builds an EZReactBizActivity
 * Intent with "biz", "entry" and "subSerial" extras.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   门铃与铃铛关联路由
 */
public class RNDeviceChimeNavigator {

    /**
     * 门铃添加后关联铃铛
     */
    public static void startRnRelevanceChime(Context context, String deviceSerial) {
        start(context, "relevanceChime", deviceSerial);
    }

    /**
     * 铃铛添加后关联门铃
     */
    public static void startRnRelevanceDoorBellPage(Context context, String deviceSerial) {
        start(context, "relevanceDoorBell", deviceSerial);
    }

    private static void start(Context context, String entry, String deviceSerial) {
        // A null context does nothing. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which
        // Android requires to start an activity from outside an Activity.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceChime");
        intent.putExtra("entry", entry);
        intent.putExtra("subSerial", deviceSerial);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
