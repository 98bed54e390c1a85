package com.oblatix.ezvizlog;

import android.util.Log;

/**
 * Logcat output of the log library, under one tag.
 */
public class LogHelper {
    private static final String TAG = "OblatixLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }
}
