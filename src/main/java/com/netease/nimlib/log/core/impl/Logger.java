package com.netease.nimlib.log.core.impl;

import android.util.Log;

/** Logcat output of the IM library's core. */
public class Logger {

    public static void log(String msg) {
        Log.i("NIM-core", msg);
    }
}
