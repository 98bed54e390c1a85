/*
 * Static log calls that write to Android's Log only while the inherited enabled switch is on, each
 * tag prefixed with the inherited tagPrefix. setLogEnable flips that switch, which every method
 * here reads on each call. The e method is a second name for errorLog.
 */
package com.videogo.util;

import android.util.Log;

/**
 * The app's log calls: the Logcat methods of the mini-program SDK's LogUtil, plus the
 * debugLog/infoLog/warnLog/errorLog forms, all behind the same switch.
 */
public class LogUtil extends com.videogo.ysmp.util.LogUtil {

    /**
     * Every method here checks this switch on each call, so turning it off silences them all at
     * once.
     */
    public static void setLogEnable(boolean enable) {
        enabled = enable;
    }

    public static boolean isLogEnable() {
        return enabled;
    }

    public static void debugLog(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null", so a null msg still logs
            // instead of reaching Log as null.
            Log.d(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void infoLog(String tag, String msg) {
        if (enabled) {
            Log.i(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void warnLog(String tag, String msg) {
        if (enabled) {
            Log.w(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void warnLog(String tag, Throwable tr) {
        if (enabled) {
            Log.w(tagPrefix + tag, tr);
        }
    }

    public static void warnLog(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.w(tagPrefix + tag, String.valueOf(msg), tr);
        }
    }

    public static void errorLog(String tag, String msg) {
        if (enabled) {
            Log.e(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void errorLog(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tagPrefix + tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Same as errorLog(tag, msg, tr), and under the same switch.
     */
    public static void e(String tag, String msg, Throwable tr) {
        errorLog(tag, msg, tr);
    }
}
