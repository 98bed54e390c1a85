/*
 * Forwards four activity callbacks to the LifeCycleManager singleton, one call each; start, stop
 * and state saving do nothing. Calls arrive only once this object is registered with the
 * Application.
 */
package com.videogo.yssdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells LifeCycleManager of each page's creation, showing, hiding and end, for the page-flow log.
 */
public class YsSdkActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LifeCycleManager.getInstance().onPageCreated(activity);
    }

    /**
     * Start and stop are not forwarded, so LifeCycleManager learns that a page shows or hides only
     * through resume and pause.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifeCycleManager.getInstance().onPageResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifeCycleManager.getInstance().onPagePaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifeCycleManager.getInstance().onPageDestroyed(activity);
    }
}
