package com.videogo.listener;

import com.qq.e.comm.util.AdError;

/**
 * Events of one third-party splash ad, the same for every ad network (Baidu, GDT, CSJ, InMobi):
 * the SDK wrappers in com.videogo.adsdk translate their network's callbacks into these.
 */
public interface CustomSplashADListener {

    // 广告被点击
    void onADClicked();

    // 倒计时，剩余毫秒数
    void onADTick(long millisUntilFinished);

    // 广告关闭
    void onADDismissed();

    // 加载流程结束
    void onLoadSplashComplete();

    // 广告曝光
    void onADExposure();

    // 广告展示
    void onADPresent();

    // 无广告或加载失败
    void onNoAD(AdError error);
}
