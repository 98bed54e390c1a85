// Stand-in for the GDT ad SDK's splash ad callbacks (com.qq.e.ads.splash.SplashADListener): an
// outside ad network that can't be had here.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();
}
