// Stand-in for the CSJ ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): an outside ad
// network that can't be had here. init keeps the settings and hands out the manager that loads ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager adManager;

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        adManager = new TTAdManager(config);
        return adManager;
    }

    /** The manager of the last init; one without settings when init was never called. */
    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager(null);
        }
        return adManager;
    }
}
