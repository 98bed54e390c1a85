/*
 * Hooks the web module into the app's startup and logout: once onApplicationInit has run, the
 * object listens on the default EventBus, and each LogoutEvent clears the shared WebView cookie
 * store on the main thread.
 */
package com.videogo.hybrid.applicationlike;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.videogo.applicationlike.IApplicationLike;
import com.videogo.eventbus.mixedevent.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The web module: at logout the web pages' cookies are dropped, so the next user's pages start
 * signed out.
 */
public class HybridApplication extends Application implements IApplicationLike {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onApplicationInit() {
        // The check lets init run more than once, since EventBus throws when the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPermissionsGranted() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Passing null means no callback reports when removal finishes; flush then asks the store
        // to persist its state.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
