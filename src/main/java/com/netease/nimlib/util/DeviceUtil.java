/*
 * Returns one id per installation, cached in a static field and stored in shared preferences. It
 * is created at most once per process, under the class lock.
 */
package com.netease.nimlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimContext;

import java.util.UUID;

/** The id the IM knows this installation by: made once and kept. */
public class DeviceUtil {
    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = NimContext.getContext();
        // Without a context the random id is cached but not saved, so later calls in this process
        // return it even once a context exists.
        if (context == null) {
            deviceId = UUID.randomUUID().toString();
            return deviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences("NimSDK_device", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes in the background; the cached field already serves later calls.
            prefs.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
