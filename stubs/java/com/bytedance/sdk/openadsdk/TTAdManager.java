// Stand-in for the CSJ ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager): an outside ad
// network that can't be had here. It makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdConfig getConfig() {
        return config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(config);
    }
}
