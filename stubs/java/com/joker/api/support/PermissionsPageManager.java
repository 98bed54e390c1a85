// Stand-in for the Permissions4M library's PermissionsPageManager (not served by the registry):
// the settings page where the user turns a permission on.
package com.joker.api.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionsPageManager {
    /** The app's own page in the system settings. */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The settings page for one permission: location services for location, else the app's page. */
    public static Intent getSettingIntent(Context context, String permission) {
        if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return getIntent(context);
    }
}
