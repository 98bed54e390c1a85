// Stand-in for the CSJ ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): an outside ad
// network that can't be had here. The network is never reached, so every load answers, on the main
// thread, with an error saying there is no ad (or that the SDK was never started).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    /** Error code: the network has no ad for this slot. */
    public static final int NO_AD = 20001;
    /** Error code: TTAdSdk.init was not called with an app id. */
    public static final int NOT_INITIALISED = 40000;

    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final int code = errorCode();
        final String message = errorMessage(adSlot);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final int code = errorCode();
        final String message = errorMessage(adSlot);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }

    private int errorCode() {
        return config == null || config.getAppId() == null ? NOT_INITIALISED : NO_AD;
    }

    private String errorMessage(AdSlot adSlot) {
        return errorCode() == NOT_INITIALISED ? "sdk not initialised"
                : "no ad for code " + (adSlot == null ? null : adSlot.getCodeId());
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
