/*
 * Opens the list of received device shares as the "list" entry of the "ShareDevice" biz in the
 * React Native host activity.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 描述   设备分享路由
 */
public class RNShareDeviceNavigator {

    /**
     * 收到的设备分享列表
     */
    public static void startShareDeviceList(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ShareDevice");
        intent.putExtra("entry", "list");
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
