/*
 * Wraps the Xk splash-ad SDK in one lazily created shared instance. loadSplashAd calls init, which
 * configures the SDK at most once, then builds an XkSplashAd for the request's ad id and starts
 * loading it. The SDK's display, click, error and dismiss callbacks become calls on the app's
 * CustomSplashADListener.
 */
package com.videogo.adsdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LocalInfo;
import com.videogo.utils.CommonAdUtil;
import com.xk.sup.XkConfig;
import com.xk.sup.XkSplashAd;
import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkSplashAdListener;

/**
 * 讯咖广告sdk相关
 */
public class XunKaSdk {
    public static final String TAG = "XunKaSdk";
    public boolean initialized = false;
    /**
     * Kept between calls: a null request reuses the last id, or passes null if none was ever set.
     */
    public String adId = null;

    public static String getTag() {
        return TAG;
    }

    /**
     * SingleInstance
     */
    public static XunKaSdk instance;

    /**
     * Check, lock, then check again, so threads racing on the first call share one instance.
     */
    public static XunKaSdk getInstance() {
        if (instance == null) {
            synchronized (XunKaSdk.class) {
                if (instance == null) {
                    instance = new XunKaSdk();
                }
            }
        }
        return instance;
    }

    /**
     * The lock plus the flag make repeat calls return without touching XkConfig again.
     */
    public synchronized void init() {
        if (!initialized) {
            XkConfig.init(LocalInfo.getInstance().getApplication(), 10014);
            initialized = true;
        }
    }

    public boolean isAdSdkLoaded() {
        return initialized;
    }

    /**
     * 获取开屏广告
     * @param context 所在Activity
     * @param adContainer 容器
     * @param advertisementRequest 广告请求
     * @param splashListener 回调
     */
    public void loadSplashAd(Activity context, ViewGroup adContainer, Advertisement advertisementRequest, final CustomSplashADListener splashListener) {
        // Runs first so the SDK is configured before XkSplashAd is constructed.
        init();
        if (null != advertisementRequest) {
            adId = advertisementRequest.getAdId();
        }
        new XkSplashAd(context, adContainer, adId, new XkSplashAdListener() {
            @Override
            public void OnAdDisplay() {
                Log.d(getTag(), "AD Display");
                if (splashListener != null) {
                    splashListener.onADPresent();
                    // The tick is in milliseconds. A forceShow of 3 gives 3000; zero, a negative
                    // value or a null request gives 5000.
                    if (advertisementRequest != null && advertisementRequest.getForceShow()>0){
                        splashListener.onADTick(advertisementRequest.getForceShow()*1000);
                    }else{
                        splashListener.onADTick(5000L);
                    }
                }
            }

            @Override
            public void OnAdClicked() {
                Log.d(getTag(), "AD Clicked");
                // The click is reported here before the listener is told, and even when no
                // listener is set.
                CommonAdUtil.onAdClick(advertisementRequest);
                if (splashListener != null) {
                    splashListener.onADClicked();
                }
            }

            @Override
            public void OnAdError(XkError error) {
                Log.d(getTag(), "AD Error -- msg:" + error.msg);
                if (splashListener != null) {
                    // The XkError's message survives only in the log; the listener gets a new
                    // AdError built from nothing in it.
                    splashListener.onNoAD(new AdError());
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d(getTag(), "AD Dismissed");
                if (splashListener != null) {
                    splashListener.onADDismissed();
                }
            }
        }).loadAd();
    }
}
