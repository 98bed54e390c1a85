/*
 * Each onActivity call restarts one delayed finish on the main thread. onPause cancels it and
 * blocks restarts until onResume, and shutdown cancels it until onActivity is called again. The
 * constructor starts the first countdown.
 */
package com.videogo.scan.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a scan, so the camera does not stay on. */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean paused;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps at most one finish pending.
        handler.removeCallbacks(finishTask);
        if (!paused) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        paused = false;
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
