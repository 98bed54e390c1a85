/*
 * Drives the CSJ ad SDK for two kinds of ad: reward videos and splash screens. A single shared
 * instance holds at most one preloaded reward ad. preloadCsjRewardAd fills that cache, and
 * loadCsjRewardAd either shows and clears the cached ad or loads and shows a fresh one; closing a
 * reward ad starts a new preload when the cache is empty. loadCsjSplashAd sizes the container,
 * loads a splash with a timeout, places its view in the container and relays show, click, skip and
 * timeout events to the listener with elapsed-time logging.
 */
package com.videogo.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.comm.util.AdError;
import com.videogo.ad.R;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.constant.Config;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LocalInfo;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.CommonAdUtil;

public class CsjAdSdk {
    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking and returns
     * this same final object every time.
     */
    public static final CsjAdSdk Instance = new CsjAdSdk();
    /**
     * Holds the reward ad cached by preloadCsjRewardAd, with null meaning nothing is cached.
     * loadCsjRewardAd shows it and then resets it to null, so each cached ad is shown at most
     * once.
     */
    public TTRewardVideoAd rewardVideoAd = null;

    public static CsjAdSdk getInstance() {
        return Instance;
    }

    /**
     * Shows a reward video. If an ad is cached it is shown at once; otherwise the SDK is
     * initialised and an ad is loaded, then shown as soon as it arrives. listener must not be
     * null, because both paths call it without checking.
     */
    public void loadCsjRewardAd(final Activity activity, final Advertisement adParam, final RewardAdListener listener) {
        if (rewardVideoAd != null) {
            listener.onADLoad();
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    listener.onADExpose();
                }

                @Override
                public void onAdVideoBarClick() {
                    listener.onADClick();
                }

                @Override
                public void onAdClose() {
                    listener.onADClose();
                    // Closing starts a preload only when nothing is cached, which readies an ad
                    // for the next call.
                    if (rewardVideoAd == null) {
                        preloadCsjRewardAd(activity, adParam);
                    }
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // onReward fires only when the SDK confirms the reward; rewardAmount and
                    // rewardName are not passed on.
                    if (rewardVerify) {
                        listener.onReward();
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
            // Cleared right after showing, so a second call cannot show the same ad again; when
            // this ad closes, the check above sees null and preloads a replacement.
            rewardVideoAd = null;
        } else {
            // Initialises the SDK with a TextureView-based config; the splash path below passes
            // false for this option.
            TTAdSdk.init(activity,
                    new TTAdConfig.Builder()
                            .appId(adParam.getAppId())
                            .useTextureView(true)
                            .appName(activity.getString(R.string.app_name))
                            .titleBarTheme(0)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .debug(Config.LOGGING)
                            .directDownloadNetworkType(new int[]{4, 5})
                            .supportMultiProcess(false)
                            .build());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adParam.getAdId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(LocalInfo.getInstance().getScreenWidth(), LocalInfo.getInstance().getScreenHeight())
                    .setUserID("")
                    .setOrientation(1)
                    .setMediaExtra("media_extra")
                    .build();
            TTAdManager adManager = TTAdSdk.getAdManager();
            TTAdNative adNativee = adManager.createAdNative(activity);
            adNativee.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Only the numeric code reaches the listener; the message text is dropped.
                    listener.onError(code);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    listener.onADLoad();
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            listener.onADExpose();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            listener.onADClick();
                        }

                        @Override
                        public void onAdClose() {
                            listener.onADClose();
                            if (rewardVideoAd == null) {
                                preloadCsjRewardAd(activity, adParam);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            listener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            if (rewardVerify) {
                                listener.onReward();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // The freshly loaded ad is shown at once and never stored in rewardVideoAd, so
                    // when it closes a preload runs if the cache is still empty.
                    ad.showRewardVideoAd(activity);
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        }
    }

    /**
     * container must be non-null, because its layout params are changed before the load starts;
     * listener is likewise called without a null check.
     */
    public void loadCsjSplashAd(Activity activity, ViewGroup container, final Advertisement adParam, final CustomSplashADListener listener) {
        AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
        AdModuleDcLogUtil.csjAdRequestLog(adDclogInfo);
        long startTime=System.currentTimeMillis();
        // One-element arrays let the callbacks record times across calls. loadTime becomes the
        // start of the load-to-exposure interval that onAdShow logs.
        final long loadTime[]=new long[1];
        final long showTime[]=new long[1];
        TTAdSdk.init(activity,
                new TTAdConfig.Builder()
                        .appId(adParam.getAppId())
                        .useTextureView(false)
                        .appName(activity.getString(R.string.app_name))
                        .titleBarTheme(0)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(Config.LOGGING)
                        .directDownloadNetworkType(new int[]{4, 5})
                        .supportMultiProcess(false)
                        .build());
        // Sets the container to four fifths of the screen height using integer math, so a 2000 px
        // screen gives 1600 px and a 1999 px screen gives 1599 px. The ad size request uses the
        // same height together with the container's current width, which View reports as 0 before
        // layout.
        container.getLayoutParams().height = LocalInfo.getInstance().getScreenHeight() * 4 / 5;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParam.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(container.getWidth(), LocalInfo.getInstance().getScreenHeight() * 4 / 5)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative nativeAd = ttAdManager.createAdNative(activity);
        // The final 3000 is the SDK load timeout in milliseconds; when it runs out, onTimeout is
        // called instead of onSplashAdLoad.
        nativeAd.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // The listener hears there is no ad first, and only then is the time since
                // startTime logged as a failed request, using a new log record.
                listener.onNoAD(new AdError());
                AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
                adDclogInfo.consumTime=String.valueOf(System.currentTimeMillis()-startTime);
                AdModuleDcLogUtil.csjAdRequestFailLog(adDclogInfo);
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout is reported exactly like an error: no ad for the listener and a
                // failed-request log entry.
                listener.onNoAD(new AdError());
                AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
                adDclogInfo.consumTime=String.valueOf(System.currentTimeMillis()-startTime);
                AdModuleDcLogUtil.csjAdRequestFailLog(adDclogInfo);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //不允许SDK帮助倒计时,需要用户自己处理倒计时
                ad.setNotAllowSdkCountdown();
                // Marks the moment the ad loaded, which onAdShow uses to compute its consumTime.
                loadTime[0]=System.currentTimeMillis();
                AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
                adDclogInfo.consumTime=String.valueOf(System.currentTimeMillis()-startTime);
                AdModuleDcLogUtil.csjAdRequestSuccessLog(adDclogInfo);
                //获取SplashView
                View view = ad.getSplashView();
                CommonAdUtil.reportedAdSdkData(1, 20, adDclogInfo.adPosition);
                // When the SDK returns no view, nothing is added and no interaction listener is
                // set, but onADPresent below still runs; in that case no tick, click or dismiss
                // callbacks follow.
                if (view != null && container != null) {
                    //把SplashView 添加到ViewGroup中
                    container.removeAllViews();
                    container.addView(view);
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            CommonAdUtil.onAdClick(adParam);
                            listener.onADClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            showTime[0]=System.currentTimeMillis();
                            AdDclogInfo adDclogInfo=AdModuleDcLogUtil.getAdDclogInfo(adParam);
                            CommonAdUtil.onAdVisible(adParam);
                            adDclogInfo.consumTime=String.valueOf(System.currentTimeMillis()-loadTime[0]);
                            AdModuleDcLogUtil.csjADExposure(adDclogInfo);
                            listener.onADExposure();
                            CommonAdUtil.reportedAdSdkData(2, 20, adDclogInfo.adPosition);
                            // forceShow is taken as seconds, as on the Baidu path: 4 gives a 4000
                            // ms tick, and 0 or less gives 5000 ms.
                            if (adParam.getForceShow() > 0) {
                                listener.onADTick(adParam.getForceShow() * 1000);
                            } else {
                                listener.onADTick(5000L);
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            // Skipping and the display time running out both end the splash with
                            // the same onADDismissed call.
                            listener.onADDismissed();
                        }

                        @Override
                        public void onAdTimeOver() {
                            listener.onADDismissed();
                        }
                    });
                }
                listener.onADPresent();
            }
        }, 3000);
    }

    /**
     * The only writer of the cache, called from the preload callback; it returns its argument
     * unchanged.
     */
    private TTRewardVideoAd setRewardVideoAd(TTRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    /**
     * Loads a reward ad into the cache without showing it.
     */
    public void preloadCsjRewardAd(final Activity activity, final Advertisement adParam) {
        // Returns at once when an ad is already cached. Load errors further down are ignored, so
        // the cache stays null until a later preload succeeds.
        if (rewardVideoAd != null) {
            return;
        }
        TTAdSdk.init(activity,
                new TTAdConfig.Builder()
                        .appId(adParam.getAppId())
                        .useTextureView(true)
                        .appName(activity.getString(R.string.app_name))
                        .titleBarTheme(0)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(Config.LOGGING)
                        .directDownloadNetworkType(new int[]{4, 5})
                        .supportMultiProcess(false)
                        .build());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParam.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(LocalInfo.getInstance().getScreenWidth(), LocalInfo.getInstance().getScreenHeight())
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNativee = adManager.createAdNative(activity);
        adNativee.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A later loadCsjRewardAd will find this ad and show it without loading again.
                setRewardVideoAd(ad);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

}
