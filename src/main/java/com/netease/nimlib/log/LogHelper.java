package com.netease.nimlib.log;

import android.util.Log;

/** Logcat output of the IM library. */
public class LogHelper {
    private static final String TAG = "NIM";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
