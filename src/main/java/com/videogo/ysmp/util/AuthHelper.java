/*
 * Remembers per-feature user consent in a private SharedPreferences file and asks for it with a
 * dialog when no consent is stored. checkAuth reads the stored flag. If the flag is true it calls
 * onConfirm at once. Otherwise it shows a dialog whose two buttons store the user's choice and
 * then call onConfirm or onDeny. All the static methods share one preferences handle, which is
 * opened lazily on first use.
 */
package com.videogo.ysmp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.videogo.ysmp.R;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.widget.EzDialog;

public class AuthHelper {
    /**
     * Null until getPermissionCache first runs, so reads should go through that method.
     */
    public static SharedPreferences permissionCache;

    public static SharedPreferences getPermissionCache() {
        if (permissionCache == null) {
            permissionCache = YsmpConfig.getInstance().getApplication().getSharedPreferences("YsmpPermissionCache", Context.MODE_PRIVATE);
        }
        return permissionCache;
    }

    public static void checkAuth(String feature, String extra, String dialogMsg, Activity activity, YsmpAuthCallback callback) {
        // extra is used as the methodName half of the cache key.
        if (hasPermission(feature, extra)) {
            callback.onConfirm();
        } else {
            // setCancelable(false) stops back-press or outside-touch dismissal, so the dialog
            // closes only through one of its two buttons.
            new EzDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(dialogMsg)
                .setCancelable(false)
                .setPositiveButton(R.string.ysmp_confirm, (dialog, which) -> {
                    savePermission(feature, extra, true);
                    callback.onConfirm();
                })
                .setNegativeButton("取消", ((dialog, which) -> {
                    // A stored false reads the same as no entry in hasPermission, so a denied
                    // feature shows the dialog again on the next check.
                    savePermission(feature, extra, false);
                    callback.onDeny();
                }))
                .create()
                .show();
        }
    }

    public interface YsmpAuthCallback {
        void onConfirm();
        void onDeny();
    }

    // The cache key is the feature name joined with the method name
    public static void savePermission(String feature, String methodName, Boolean confirm) {
        // The parts are joined with no separator, so ("ab", "c") and ("a", "bc") share the key
        // "abc". apply updates memory at once and writes to disk in the background.
        getPermissionCache().edit().putBoolean(feature + methodName, confirm).apply();
    }

    public static boolean hasPermission(String feature, String methodName) {
        // A missing key defaults to false, so a feature never asked about counts as not permitted.
        return getPermissionCache().getBoolean(feature + methodName, false);
    }

    public static boolean checkMethod(String feature, String methodName, String propertyName) {
        return true;
    }
}
