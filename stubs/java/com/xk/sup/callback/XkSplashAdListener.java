// Stand-in for the XunKa ad SDK's splash ad callbacks (com.xk.sup.callback.XkSplashAdListener): an
// outside ad network that can't be had here.
package com.xk.sup.callback;

import com.xk.sup.bean.XkError;

public interface XkSplashAdListener {
    void OnAdDisplay();

    void OnAdClicked();

    void OnAdError(XkError error);

    void onAdDismissed();
}
