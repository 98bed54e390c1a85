/*
 * Holds SDK-wide static settings: a module name and version that printVersion writes to the
 * Android log, and flags that other classes read when they run.
 */
package com.oblatix.sdk.auth;

import android.util.Log;

public class Config {
    public static final String MODULE_NAME = "oblatix-auth";
    public static final String MODULE_VERSION = "v2.0.0.20200325.2240";
    public static boolean LOGGING = false;
    public static boolean SHOW_WEBVIEW_BACK_BUTTON = true;

    public static void printVersion(String extInfo) {
        String TAG = Config.class.getSimpleName();
        Log.i(TAG, "module name: " + MODULE_NAME);
        Log.i(TAG, "module version: " + MODULE_VERSION);
        Log.i(TAG, "ext info: " + extInfo);
    }

    /**
     * When true, AuthManager.handleAuthRequest skips the installed-app check and opens the web
     * page instead.
     */
    public static final boolean ONLY_USE_WEB_AUTH = false;
}
