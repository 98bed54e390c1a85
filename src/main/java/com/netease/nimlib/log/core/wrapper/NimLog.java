package com.netease.nimlib.log.core.wrapper;

import android.util.Log;

/** Logcat output of the IM library, by module tag. */
public class NimLog {

    public static void warn(String tag, String msg) {
        Log.w("NIM-" + tag, msg);
    }
}
