/*
 * Wraps a NavigationCallback so that each of its four events reaches it on the main thread. onMain
 * runs the call at once when already on that thread and otherwise posts it to a handler on the
 * main looper. Lost routes are also logged with their path.
 */
package com.oblatix.xrouter.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * Hands a navigation's outcome to the callback on the main thread, whichever thread the router
 * reports it on; a route that is not found is logged.
 */
public class NavigationCallbackWrapper implements NavigationCallback {
    private final NavigationCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NavigationCallbackWrapper(NavigationCallback callback) {
        this.callback = callback;
    }

    private void onMain(Runnable runnable) {
        // On the main thread the callback runs synchronously; calls from other threads are queued
        // and run later, after the reporting method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onFound(Postcard postcard) {
        onMain(() -> callback.onFound(postcard));
    }

    @Override
    public void onLost(Postcard postcard) {
        Log.w("XRouter", "no route for " + postcard.getPath());
        onMain(() -> callback.onLost(postcard));
    }

    @Override
    public void onArrival(Postcard postcard) {
        onMain(() -> callback.onArrival(postcard));
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        onMain(() -> callback.onInterrupt(postcard));
    }
}
