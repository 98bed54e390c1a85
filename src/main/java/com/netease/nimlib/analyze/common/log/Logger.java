package com.netease.nimlib.analyze.common.log;

import android.util.Log;

/** Logcat output of the IM's analysis. */
public class Logger {

    public static void error(String msg) {
        Log.e("NIM-analyze", msg);
    }
}
