package com.videogo.listener;

import com.videogo.model.advertisement.Advertisement;

/**
 * Events of one reward video ad, the same for every ad network (GDT, CSJ): the SDK wrappers in
 * com.videogo.adsdk translate their network's callbacks into these.
 */
public interface RewardAdListener {

    // 该广告类型不支持激励广告
    void onAdTypeNotSupport(Advertisement advertisement);

    // 加载失败，errorCode 为广告平台的错误码
    void onError(int errorCode);

    // 广告加载成功
    void onADLoad();

    // 激励达成
    void onReward();

    // 广告曝光
    void onADExpose();

    // 视频播放完成
    void onVideoComplete();

    // 广告被点击
    void onADClick();

    // 广告关闭
    void onADClose();
}
