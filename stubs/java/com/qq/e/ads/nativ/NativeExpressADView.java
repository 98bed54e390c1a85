// Stand-in for the GDT ad SDK's rendered native ad view (com.qq.e.ads.nativ.NativeExpressADView):
// an outside ad network that can't be had here. It keeps the ad's bound data; render() and
// destroy() only track its state.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData;
    private boolean rendered;
    private boolean destroyed;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    private ADSize adSize;
    private NativeExpressMediaListener mediaListener;

    /** The size the ad is laid out in. */
    public void setAdSize(ADSize adSize) {
        this.adSize = adSize;
    }

    public ADSize getAdSize() {
        return adSize;
    }

    /** Told of the video of a video ad. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void render() {
        if (!destroyed) {
            rendered = true;
        }
    }

    public boolean isRendered() {
        return rendered;
    }

    public void destroy() {
        destroyed = true;
        rendered = false;
        removeAllViews();
    }
}
