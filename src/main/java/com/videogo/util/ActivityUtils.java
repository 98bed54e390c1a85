package com.videogo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Starts the hybrid (web plug-in) service when the package holds one: a service answering the
 * action ACTION_HYBRID_SERVICE. Without one nothing is started.
 */
public class ActivityUtils {
    public static final String ACTION_HYBRID_SERVICE = "com.videogo.action.HYBRID_SERVICE";

    public static void openHybridService(Context context) {
        Intent intent = new Intent(ACTION_HYBRID_SERVICE).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service == null || service.serviceInfo == null) {
            return;
        }
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // not allowed from the background; started again next time the main screen opens
            e.printStackTrace();
        }
    }
}
