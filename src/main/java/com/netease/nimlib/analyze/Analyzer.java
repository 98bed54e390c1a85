package com.netease.nimlib.analyze;

import android.content.Context;

/**
 * Starts the IM's usage analysis once, off the calling thread: the device's and app's details go
 * to the analysis server set here (nothing is sent while none is set).
 */
public final class Analyzer {
    private static volatile String reportUrl;
    private boolean started;

    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public synchronized void start(Context context) {
        if (started || context == null) {
            return;
        }
        started = true;
        new Thread(new Analyzer$1(this, context.getApplicationContext() != null ? context.getApplicationContext() : context),
                "NIM_ANALYZER").start();
    }
}
