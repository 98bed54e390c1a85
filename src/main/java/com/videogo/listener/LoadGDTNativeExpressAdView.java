package com.videogo.listener;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

/**
 * Events of one GDT native express ad, passed on by GdtAdSdk.loadGDTNativeAdView.
 */
public interface LoadGDTNativeExpressAdView {

    // 广告加载成功
    void onADLoaded(NativeExpressADView nativeExpressADView);

    // 广告曝光
    void onADExposure(NativeExpressADView nativeExpressADView);

    // 广告被点击
    void onADClicked(NativeExpressADView nativeExpressADView);

    // 广告关闭
    void onADClosed(NativeExpressADView nativeExpressADView);

    // 无广告或加载失败
    void onNoAD(AdError adError);
}
