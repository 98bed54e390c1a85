/*
 * Shows a Baidu splash ad through a lazily created singleton and relays the SDK's callbacks to a
 * CustomSplashADListener. loadSplashAd builds a log record, logs the request, starts a timer,
 * registers a SplashAdListener and creates the SplashAd inside the container. The SDK then calls
 * back on present, click, dismiss or failure, and each of these logs and notifies the listener.
 */
package com.videogo.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.comm.util.AdError;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.CommonAdUtil;

public class BaiDuAdSdk {
    public static BaiDuAdSdk baiDuAdSdk;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the first test from each creating an
     * instance.
     */
    public static BaiDuAdSdk getInstance() {
        if (baiDuAdSdk == null) {
            synchronized (BaiDuAdSdk.class) {
                if (baiDuAdSdk == null) {
                    baiDuAdSdk = new BaiDuAdSdk();
                }
            }
        }
        return baiDuAdSdk;
    }

    public void loadSplashAd(final Activity activity, ViewGroup container, final Advertisement adParam, final CustomSplashADListener listener) {
        final AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
        // A one-element array lets the anonymous listener read and share the start time, because a
        // captured local must be effectively final. It is set just before the SDK is created, so a
        // present arriving 1200 ms later logs consumTime "1200".
        final long[] startTime = new long[1];
        AdModuleDcLogUtil.baiduAdRequestLog(adDclogInfo);
        try {
            startTime[0] = System.currentTimeMillis();
            SplashAdListener splashListener = new SplashAdListener() {

                public void onAdDismissed() {
                    LogUtil.d("RSplashActivity", "onAdDismissed");
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }


                public void onAdFailed(String errorInfo) {
                    LogUtil.d("RSplashActivity", "onAdFailed------: " + errorInfo);
                    // The listener gets a new, empty AdError, so errorInfo reaches only the log
                    // line above and not the caller.
                    adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
                    AdModuleDcLogUtil.baiduAdRequestFailLog(adDclogInfo);
                    if (listener != null) {
                        listener.onNoAD(new AdError());
                    }
                }


                public void onAdClick() {
                    LogUtil.d("RSplashActivity", "onAdClick");
                    CommonAdUtil.onAdClick(adParam);
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                @Override
                public void onAdPresent() {
                    CommonAdUtil.onAdVisible(adParam);
                    adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
                    AdModuleDcLogUtil.baiduAdRequestSuccessLog(adDclogInfo);
                    LogUtil.d("RSplashActivity", "onAdPresent");
                    CommonAdUtil.reportedAdSdkData(1, 8, adDclogInfo.adPosition);
                    CommonAdUtil.reportedAdSdkData(2, 8, adDclogInfo.adPosition);
                    if (listener != null) {
                        listener.onADPresent();
                        listener.onADExposure();
                        // forceShow is taken as seconds: a value of 3 gives a 3000 ms tick, while
                        // 0 or a negative value falls back to 5000 ms.
                        if (adParam.getForceShow() > 0) {
                            listener.onADTick(adParam.getForceShow() * 1000);
                        } else {
                            listener.onADTick(5000L);
                        }
                    }

                }
            };
            final String adPlaceId = adParam.getAdId();
            AdSettings.setSupportHttps(true);
            AdView.setAppSid(activity, adParam.getAppId());
            new SplashAd(activity, container, splashListener, adPlaceId, true);
        } catch (Throwable e) {
            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
            AdModuleDcLogUtil.baiduAdRequestFailLog(adDclogInfo);
            if (listener != null) {
                listener.onLoadSplashComplete();
            }
        }
    }

}
