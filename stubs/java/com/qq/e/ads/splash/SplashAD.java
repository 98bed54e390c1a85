// Stand-in for the GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD): an outside ad network that
// can't be had here. The network is never reached, so fetchAndShowIn leaves the container as it is
// and answers, on the main thread, that there is no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    /** Error code sent with onNoAD: the network has no ad for this request. */
    public static final int NO_AD = 5004;

    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad for app " + appId + ", position " + posId));
                }
            }
        });
    }
}
