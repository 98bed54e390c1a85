// Stand-in for the GDT ad SDK's reward video ad (com.qq.e.ads.rewardvideo.RewardVideoAD): an outside
// ad network that can't be had here. The network is never reached, so loadAD answers, on the main
// thread, with an error saying there is no ad; nothing is ever loaded to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    /** Error code sent with onError: the network has no ad for this request. */
    public static final int NO_AD = 5004;

    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new AdError(NO_AD, "no ad for app " + appId + ", position " + posId));
                }
            }
        });
    }

    /** Shows the loaded ad; without one there is nothing to show. */
    public void showAD() {
        if (loaded && !shown) {
            shown = true;
            listener.onADShow();
        }
    }

    public boolean hasShown() {
        return shown;
    }

    /** The elapsedRealtime after which a loaded ad may no longer be shown; 0 while none is loaded. */
    public long getExpireTimestamp() {
        return 0;
    }
}
