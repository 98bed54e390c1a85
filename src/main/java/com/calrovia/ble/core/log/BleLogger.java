/*
 * Writes workflow messages to logcat under one tag, prefixed with the source's simple class name;
 * level 1 or lower logs an error, 2 a warning and anything else debug.
 */
package com.calrovia.ble.core.log;

import android.util.Log;

/**
 * Logcat output of the BLE workflow. Levels: 1 error, 2 warning, 3 debug.
 */
public class BleLogger {
    private static final String TAG = "BleWorkflow";

    public static void log(Object source, String msg, int level) {
        String text = (source == null ? "" : source.getClass().getSimpleName() + ": ") + msg;
        if (level <= 1) {
            Log.e(TAG, text);
        } else if (level == 2) {
            Log.w(TAG, text);
        } else {
            Log.d(TAG, text);
        }
    }
}
