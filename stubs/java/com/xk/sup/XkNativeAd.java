// Stand-in for the XunKa ad SDK's native ad request (com.xk.sup.XkNativeAd): an outside ad network
// that can't be had here. The network is never reached, so loadAd answers, on the main thread, that
// there is no ad.
package com.xk.sup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkNativeAdListener;

public class XkNativeAd {

    private final String adId;
    private final XkNativeAdListener listener;

    public XkNativeAd(Activity activity, String adId, int count, XkNativeAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnAdError(new XkError(XkSplashAd.NO_AD, "no ad for " + adId));
                }
            }
        });
    }
}
