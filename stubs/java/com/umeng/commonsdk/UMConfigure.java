/*
 * Stand-in for Umeng's analytics configuration (statistics SDK, not served here). It records that
 * the SDK was pre-initialised and initialised, and for which device type; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean preInited;
    private static volatile boolean inited;
    private static volatile int deviceType;

    public static void preInit(Context context, String appkey, String channel) {
        preInited = true;
    }

    public static void init(Context context, int type, String pushSecret) {
        deviceType = type;
        inited = true;
    }

    public static boolean isPreInited() {
        return preInited;
    }

    public static boolean isInit() {
        return inited;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
