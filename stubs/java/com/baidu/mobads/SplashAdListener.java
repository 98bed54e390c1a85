// Stand-in for the Baidu ad SDK's splash ad callbacks (com.baidu.mobads.SplashAdListener): an outside
// ad network that can't be had here.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onAdPresent();
}
