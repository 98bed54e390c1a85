// Stand-in for the GDT ad SDK's reward video callbacks (com.qq.e.ads.rewardvideo.RewardVideoADListener):
// an outside ad network that can't be had here.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
