package com.videogo.listener;

import com.videogo.adview.CommonAdView;

import java.util.List;

/**
 * Events of a common (banner-like) ad view, from CommonAdViewHandler and CommonAdViewPresenter.
 * Every event does nothing by default, so callers override only those they follow.
 */
public abstract class LoadCommonAdViewListener {

    // 广告数据加载成功
    public void onADLoaded() {
    }

    public void onADLoaded(List<CommonAdView> adViews) {
    }

    // 广告展示
    public void onShowAD() {
    }

    public void onShowAD(List<CommonAdView> adViews) {
    }

    // 无广告或加载失败
    public void onNoAD(Exception e) {
    }

    // 没有广告展示
    public void onNoShowAD() {
    }

    // 广告渲染成功
    public void onRenderSuccess() {
    }

    public void onRenderSuccess(CommonAdView adView) {
    }

    // 广告渲染失败
    public void onRenderFail() {
    }

    public void onRenderFail(CommonAdView adView) {
    }

    // 广告曝光
    public void onADExposure() {
    }

    public void onADExposure(CommonAdView adView) {
    }

    // 广告被点击
    public void onADClicked() {
    }

    public void onADClicked(CommonAdView adView) {
    }

    // 广告关闭
    public void onADClosed() {
    }

    public void onADClosed(CommonAdView adView) {
    }
}
