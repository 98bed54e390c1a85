package com.videogo.listener;

import com.qq.e.comm.util.AdError;
import com.videogo.util.LogUtil;

/**
 * Events of one third-party splash ad, the same for every ad network (Baidu, GDT, CSJ, InMobi):
 * the SDK wrappers in com.videogo.adsdk translate their network's callbacks into these. A missing
 * ad is logged here; listeners add what they do on it.
 */
public abstract class CustomSplashADListener {

    // 广告被点击
    public abstract void onADClicked();

    // 倒计时，剩余毫秒数
    public abstract void onADTick(long millisUntilFinished);

    // 广告关闭
    public abstract void onADDismissed();

    // 加载流程结束
    public abstract void onLoadSplashComplete();

    // 广告曝光
    public abstract void onADExposure();

    // 广告展示
    public abstract void onADPresent();

    // 无广告或加载失败
    public void onNoAD(AdError error) {
        LogUtil.d("CustomSplashADListener", "no splash ad: " + (error != null ? error.getErrorCode() + " " + error.getErrorMsg() : "null"));
    }
}
