// Stand-in for the Baidu ad SDK's splash ad (com.baidu.mobads.SplashAd): an outside ad network that
// can't be had here. Making one starts the request; the network is never reached, so it answers, on
// the main thread, that there is no ad, and the container is left as it is.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, final String adPlaceId, boolean canClick) {
        final String appSid = AdView.getAppSid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(appSid == null ? "app sid not set"
                            : "no ad for place " + adPlaceId);
                }
            }
        });
    }
}
