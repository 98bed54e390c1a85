// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: no place data is on this machine, so searches find places only where the text itself gives coordinates.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
