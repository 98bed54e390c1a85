// Stand-in for AppKillerManager (see DeviceBase): opens the system screen for one action on a
// phone of a known maker.
package com.thelittlefireman.appkillermanager.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.thelittlefireman.appkillermanager.devices.DeviceBase;

public class KillerManager {
    private static DeviceBase device;

    public static void init(Context context) {
        device = DevicesManager.getDevice();
    }

    /** The phone's kind (init first), or null when it is not one handled. */
    public static DeviceBase getDevice() {
        return device;
    }

    public static boolean doActionAutoStart(Context context) {
        return device != null && start(context, device.getActionAutoStart(context));
    }

    public static boolean doActionNotification(Context context) {
        return device != null && start(context, device.getActionNotification(context));
    }

    public static boolean doActionPowerSaving(Context context) {
        return device != null && start(context, device.getActionPowerSaving(context));
    }

    /** Starts the screen when one answers the intent; false when none does. */
    private static boolean start(Context context, Intent intent) {
        if (intent == null || context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
