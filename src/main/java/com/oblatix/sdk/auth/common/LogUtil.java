package com.oblatix.sdk.auth.common;

import android.util.Log;

import com.oblatix.sdk.auth.Config;

/**
 * Logcat output of the auth SDK, written only while Config.LOGGING is on.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (Config.LOGGING) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Config.LOGGING) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Config.LOGGING) {
            Log.e(tag, msg);
        }
    }
}
