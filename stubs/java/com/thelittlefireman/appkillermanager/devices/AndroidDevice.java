// Stand-in for AppKillerManager (see DeviceBase): a phone of a known maker, handled with the
// system's own settings screens (app details, notification settings, battery optimisation).
package com.thelittlefireman.appkillermanager.devices;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class AndroidDevice implements DeviceBase {
    private final String manufacturer;

    public AndroidDevice(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public boolean isThatRom() {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.areNotificationsEnabled();
    }

    @Override
    public boolean isActionDozeModeNotNecessary(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    @Override
    public Intent getActionAutoStart(Context context) {
        // Points every maker to the app's system details screen, where the library's per-maker
        // device classes open each maker's own autostart screen.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    @Override
    public Intent getActionNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return getActionAutoStart(context);
    }

    @Override
    public Intent getActionPowerSaving(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        return getActionAutoStart(context);
    }
}
