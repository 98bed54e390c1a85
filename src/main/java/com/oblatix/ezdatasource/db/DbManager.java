/*
 * Holds one process-wide Context for the local store layer, preferring the application context;
 * getContext returns null until init has run.
 */
package com.oblatix.ezdatasource.db;

import android.content.Context;

/**
 * Start-up of the local store layer.
 */
public final class DbManager {

    private static Context sContext;

    private DbManager() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
