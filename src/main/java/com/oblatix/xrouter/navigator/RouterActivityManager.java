package com.oblatix.xrouter.navigator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top, which pages opened for a result are started from, and hands the
 * results of those pages to the listener waiting for their request code.
 */
public class RouterActivityManager implements Application.ActivityLifecycleCallbacks {

    public interface OnActivityResultListener {
        void onActivityResult(Activity activity, int resultCode, Intent data);
    }

    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private final SparseArray<OnActivityResultListener> listeners = new SparseArray<>();

    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public synchronized void setOnActivityResultListener(int requestCode, OnActivityResultListener listener) {
        listeners.put(requestCode, listener);
    }

    /** Called from an activity's onActivityResult: the listener of the request code gets the result, once. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        OnActivityResultListener listener;
        synchronized (this) {
            listener = listeners.get(requestCode);
            listeners.remove(requestCode);
        }
        if (listener != null) {
            listener.onActivityResult(activity, resultCode, data);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setTopActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }
}
