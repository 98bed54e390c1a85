// Stand-in for the GDT ad SDK's native express ad request (com.qq.e.ads.nativ.NativeExpressAD): an
// outside ad network that can't be had here. The network is never reached, so every request
// answers, on the main thread, that there is no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {

    /** Error code sent with onNoAD: the network has no ad for this request. */
    public static final int NO_AD = 5004;

    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    private com.qq.e.ads.cfg.VideoOption videoOption;

    /** How video ads of this request start playing. */
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad for app " + appId + ", position " + posId));
                }
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView ad);

        void onRenderSuccess(NativeExpressADView ad);

        void onADExposure(NativeExpressADView ad);

        void onADClicked(NativeExpressADView ad);

        void onADClosed(NativeExpressADView ad);

        void onADLeftApplication(NativeExpressADView ad);

        void onADOpenOverlay(NativeExpressADView ad);

        void onADCloseOverlay(NativeExpressADView ad);

        void onNoAD(AdError adError);
    }
}
