// Stand-in for the CSJ ad SDK's loaded splash ad (com.bytedance.sdk.openadsdk.TTSplashAd): an
// outside ad network that can't be had here. No ad is ever loaded, so nothing implements it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    void setNotAllowSdkCountdown();

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
