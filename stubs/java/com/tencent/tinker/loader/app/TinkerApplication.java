/*
 * Stand-in for Tinker's loader application (hot-patch framework, not served here). It loads and
 * applies no patch; it starts the app as the real loader does after a load without a patch: it
 * creates the delegate application-like named by the subclass, with the start times, and passes
 * the application's lifecycle on to it.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;

import com.tencent.tinker.entry.DefaultApplicationLike;

import java.lang.reflect.Constructor;

public abstract class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    /**
     * Only stored and read back through getLoaderClassName: this stub never loads that class,
     * whereas Tinker's loader application uses it to load and run the patch loader.
     */
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;
    /**
     * Also only stored; this stub swaps in no class loader.
     */
    private final boolean useDelegateLastClassLoader;

    private DefaultApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag, boolean useDelegateLastClassLoader) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
        this.useDelegateLastClassLoader = useDelegateLastClassLoader;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();
        // the result of a load that found no patch
        Intent tinkerResultIntent = new Intent();
        // A fixed result, since no loader runs here; in Tinker this intent is filled from the
        // loader's own load attempt.
        tinkerResultIntent.putExtra("intent_return_code", -2);
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            Constructor<?> constructor = delegateClass.getConstructor(Application.class, int.class,
                    boolean.class, long.class, long.class, Intent.class);
            applicationLike = (DefaultApplicationLike) constructor.newInstance(this, tinkerFlags,
                    tinkerLoadVerifyFlag, startElapsed, startMillis, tinkerResultIntent);
        } catch (Exception e) {
            throw new IllegalStateException("createDelegate failed: " + delegateClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    public DefaultApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public String getLoaderClassName() {
        return loaderClassName;
    }

    public boolean isUseDelegateLastClassLoader() {
        return useDelegateLastClassLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (applicationLike != null) {
            applicationLike.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (applicationLike != null) {
            applicationLike.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (applicationLike != null) {
            applicationLike.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (applicationLike != null) {
            applicationLike.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (applicationLike != null) {
            applicationLike.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (applicationLike != null) {
            return applicationLike.getResources(resources);
        }
        return resources;
    }
}
