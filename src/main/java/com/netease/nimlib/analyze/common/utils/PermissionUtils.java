/*
 * Checks whether the calling process or this app holds a permission, and treats a null context as
 * not granted.
 */
package com.netease.nimlib.analyze.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a permission. */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
