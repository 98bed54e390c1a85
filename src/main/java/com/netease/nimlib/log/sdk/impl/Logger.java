package com.netease.nimlib.log.sdk.impl;

import android.util.Log;

/** Logcat output of the IM's login. */
public class Logger {

    public static void logAuth(String msg) {
        Log.i("NIM-auth", msg);
    }
}
