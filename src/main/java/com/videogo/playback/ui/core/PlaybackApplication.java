/*
 * Application entry point that, acting as an IApplicationLike, initializes the PhoneInfo singleton
 * with itself as context when onApplicationInit is called; the other overrides defer to the
 * superclass or do nothing, and getLevel reports 0.
 */
package com.videogo.playback.ui.core;

import android.app.Application;
import android.content.Context;

import com.videogo.applicationlike.IApplicationLike;

public class PlaybackApplication extends Application implements IApplicationLike {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onApplicationInit() {
        PhoneInfo.getInstance().init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void onPermissionsGranted() {

    }
}
