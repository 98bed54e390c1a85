/*
 * Callback base for the splash ad's lifecycle. Most hooks are empty defaults that a subclass may
 * override. The three login and skip hooks are abstract, so every concrete listener must implement
 * them.
 */
package com.videogo.listener;

import android.media.MediaPlayer;

public abstract class LoadSplashAdViewListener {

    // 广告加载完成
    public void onSplashADLoadComplete() {}
    // 闪屏广告加载失败
    public void onSplashADLoadFail(Throwable e) {}
    public abstract void onSplashADUpdateLogin();
    /**
     * Gets an int ad time along with the login update, and each subclass decides what to do with
     * it.
     */
    public abstract void onSplashADUpdateLoginByAdsTime(int adsTime);

    // 广告时长更新
    public void onSplashADUpdateTime(int mSeconds) {}
    public void onSplashADlOADSuccess() {}

    public void onSplashADClocked() {}
    public abstract void onSkipClick();
    public void onSplashADLoadEmpty() {}
    public void onSplashADLoadNoEmpty() {}
    // 闪屏广告视频加载失败
    public void onSplashVideoADLoadFail() {}
    public void onSplashVideoADOnInfo(MediaPlayer mp) {}
    // 闪屏广告视频点击
    public void onSplashVideoADTouch() {}

}
