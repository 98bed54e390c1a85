// Stand-in for the XunKa ad SDK's splash ad (com.xk.sup.XkSplashAd): an outside ad network that can't
// be had here. The network is never reached, so loadAd answers, on the main thread, that there is no
// ad, and the container is left as it is.
package com.xk.sup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkSplashAdListener;

public class XkSplashAd {

    /** Error code: the network has no ad for this slot. */
    public static final int NO_AD = 1001;

    private final String adId;
    private final XkSplashAdListener listener;

    public XkSplashAd(Activity activity, ViewGroup container, String adId, XkSplashAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnAdError(new XkError(NO_AD, "no ad for " + adId));
                }
            }
        });
    }
}
