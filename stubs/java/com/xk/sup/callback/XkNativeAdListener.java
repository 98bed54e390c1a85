// Stand-in for the XunKa ad SDK's native ad callbacks (com.xk.sup.callback.XkNativeAdListener): an
// outside ad network that can't be had here.
package com.xk.sup.callback;

import com.xk.sup.bean.NativeData;
import com.xk.sup.bean.XkError;

import java.util.List;

public interface XkNativeAdListener {
    void OnAdClicked();

    void OnAdError(XkError error);

    void OnAdReceived(List<NativeData> list);
}
