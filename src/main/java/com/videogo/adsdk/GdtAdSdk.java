/*
 * Wraps the GDT ad SDK (com.qq.e) for three formats: native express banners, splash ads and
 * rewarded videos. Each loader builds the SDK object from the advertisement's app and ad ids. It
 * wraps a listener that writes timing and result logs through AdModuleDcLogUtil and CommonAdUtil,
 * and forwards events to the caller's listener. Rewarded videos are either preloaded by
 * preloadGdtRewardAd and later shown by loadGdtRewardAd, or loaded and shown on demand. The fields
 * rewardAdState, rewardAdListener, appId and adId carry the preload between those two calls, so
 * the cached path applies only after a preload has run.
 */
package com.videogo.adsdk;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.listener.LoadGDTNativeExpressAdView;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.CommonAdUtil;

import java.util.List;

/**
 * 广点通
 */
public class GdtAdSdk {

    public static final String logTag = "GdtAdSdk";

    /**
     * Lazily created singleton that holds all the shared ad state below.
     */
    public static GdtAdSdk                 instance;
    public SplashAD                        splashAd;
    /**
     * Last native express view delivered. Each new load destroys the previous one before replacing
     * it.
     */
    public NativeExpressADView             nativeExpressADView;
    /**
     * Ad built by the on-demand path of loadGdtRewardAd. Its callbacks go straight to that call's
     * listener and never change rewardAdState.
     */
    public RewardVideoAD                   loadingRewardAd = null;
    /**
     * Ad built by preloadGdtRewardAd. Its callbacks forward to whatever rewardAdListener is set at
     * the moment they fire.
     */
    public RewardVideoAD                   preloadedRewardAd = null;
    /**
     * Preload state: -1 none or finished, 0 loading, 1 loaded and waiting, 2 being shown to a
     * caller. preloadGdtRewardAd sets 0, and its onADLoad sets 1 or 2. loadGdtRewardAd sets 2 when
     * it shows a ready preload. A close with a listener attached, or any error, resets the state
     * to -1.
     */
    public int                             rewardAdState = -1;
    /**
     * Caller waiting for the preloaded ad. While it is null the preload runs silently, and its
     * onADLoad does not show the ad.
     */
    public RewardAdListener                rewardAdListener = null;
    /**
     * Stays false from the first splash tick until the splash is dismissed.
     */
    public boolean                         isADDismissed = true;
    /**
     * App and ad ids the current preload was made with. loadGdtRewardAd uses a ready preload only
     * when both ids match its advertisement.
     */
    public String                          appId;
    public String                          adId;

    public static GdtAdSdk getInstance() {
        if (instance == null) {
            synchronized (BaiDuAdSdk.class) {
                if (instance == null) {
                    instance = new GdtAdSdk();
                }
            }
        }
        return instance;
    }

    @NonNull
    private NativeExpressAD getNativeExpressAD(Activity activity, final Advertisement advertisement, int width, final long startTime, final LoadGDTNativeExpressAdView listener) {
        final AdDclogInfo dclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
        return new NativeExpressAD(activity, getMyADSize(width), advertisement.getAppId(), advertisement.getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                AdModuleDcLogUtil.gdtAdRequestSuccessLog(dclogInfo);
                Log.i(logTag, "onADLoaded: " + ads.size());
                // The previous view is destroyed before the new one is taken, so only one
                // delivered view stays alive. Only the first ad is used, matching loadAD(1).
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                nativeExpressADView = ads.get(0);
                Log.i(logTag, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
                if (listener != null) {
                    listener.onADLoaded(nativeExpressADView);
                }
                CommonAdUtil.reportedAdSdkData(1, 6, dclogInfo.adPosition);
            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {
                LogUtil.d(logTag, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView ad) {
                LogUtil.d(logTag, "onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                LogUtil.d(logTag, "onADExposure");
                // Exposure marks the ad visible and sends the second SDK report; clicks are
                // reported with the advertisement's getEc() value.
                CommonAdUtil.onAdVisible(advertisement);
                if (listener != null) {
                    listener.onADExposure(ad);
                }
                CommonAdUtil.reportedAdSdkData(2, 6, dclogInfo.adPosition);
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
                LogUtil.d(logTag, "onADClicked");
                CommonAdUtil.onAdClick(advertisement.getEc());
                if (listener != null) {
                    listener.onADClicked(ad);
                }
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                if(listener!= null){
                    listener.onADClosed(ad);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {

            }

            @Override
            public void onNoAD(AdError adError) {
                dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                AdModuleDcLogUtil.gdtAdRequestFailLog(dclogInfo);
                if (listener != null) {
                    listener.onNoAD(adError);
                }
                // A null error still reaches the listener; only this log line skips the message.
                LogUtil.d(logTag, "onNoAD" + (adError == null ? "" : (adError.getErrorMsg() + "--" + adError.getClass())));
            }
        });
    }

    public String getAdInfo(NativeExpressADView ad) {
        // Builds a summary string for logging, or returns null when the view has no bound data.
        AdData adData = ad.getBoundData();
        if (adData != null) {
            return "title:" + adData.getTitle() + ",desc:" + adData.getDesc() + ",patternType:" + adData.getAdPatternType();
        } else {
            return null;
        }
    }

    public ADSize getMyADSize(int width) {
        // -2: height adapts to the content
        return new ADSize(width, -2);
    }

    public void loadGDTNativeAdView(Activity activity, Advertisement advertisement, int adWidth, LoadGDTNativeExpressAdView listener) {
        int width;
        // A width of 0 or less does nothing, and the listener gets no callback.
        if (adWidth > 0) {
            try {
                AdDclogInfo dclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.gdtAdRequestLog(dclogInfo);
                width = adWidth;
                NativeExpressAD mAdManager = getNativeExpressAD(activity, advertisement, width, System.currentTimeMillis(), listener);
                mAdManager.loadAD(1); // 一次拉取一条广告
            } catch (NumberFormatException e) {
                LogUtil.d(logTag, "ad size invalid.");
                Toast.makeText(activity, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadGdtRewardAd(Activity activity, Advertisement advertisement, RewardAdListener listener) {
        // Fast path: the preloaded ad is shown if it is loaded, unshown, made for the same app and
        // ad ids, and at least one second from expiry. For example, with an expiry of 200000 it is
        // used only while elapsedRealtime is below 199000. The caller's listener is stored first
        // so the preload's callbacks reach it.
        if (preloadedRewardAd != null
                && !preloadedRewardAd.hasShown()
                && rewardAdState == 1
                && TextUtils.equals(adId, advertisement.getAdId())
                && TextUtils.equals(appId, advertisement.getAppId())
                && SystemClock.elapsedRealtime() < (preloadedRewardAd.getExpireTimestamp() - 1000)) {
            rewardAdListener = listener;
            listener.onADLoad();
            preloadedRewardAd.showAD();
            rewardAdState = 2;
            return;
        }

        // A preload is still loading, so the listener is parked and the preload's onADLoad shows
        // the ad once it is ready, instead of a second request being started.
        if (rewardAdState == 0) {
            rewardAdListener = listener;
            return;
        }

        // One-element holder that lets the anonymous listener reach the ad built after it. It is
        // filled right after construction and before loadAD, so onADLoad finds it set.
        final RewardVideoAD[] rewardAd = new RewardVideoAD[1];
        loadingRewardAd = new RewardVideoAD(activity, advertisement.getAppId(),
                advertisement.getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                listener.onADLoad();
                if (rewardAd[0] != null) {
                    rewardAd[0].showAD();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                listener.onADExpose();
            }

            @Override
            public void onReward() {
                listener.onReward();
            }

            @Override
            public void onADClick() {
                listener.onADClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                listener.onADClose();
            }

            @Override
            public void onError(AdError adError) {
                listener.onError(adError.getErrorCode());
            }
        });
        rewardAd[0] = loadingRewardAd;
        // This path leaves rewardAdState, appId and adId untouched, so a later call still sees any
        // existing preload.
        loadingRewardAd.loadAD();
    }

    public void loadSplashAd(Activity activity, final ViewGroup container, final View bootLogo, final Advertisement advertisement, final CustomSplashADListener listener) {
        AdDclogInfo dclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
        AdModuleDcLogUtil.gdtAdRequestLog(dclogInfo);
        // Single-element arrays let the splash listener record times after this method returns:
        // requestTime at the request, presentTime at present, and startTickTime at the first tick.
        final long[] requestTime = new long[1];
        final long[] presentTime = new long[1];
        final long[] startTickTime = new long[1];
        try {
            final boolean[] startTimer = {false};
            requestTime[0] = System.currentTimeMillis();
            SplashADListener splashListener = new SplashADListener() {
                @Override
                public void onADDismissed() {
                    AdDclogInfo dclogInfo1 = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                    // Dismiss time is measured from the first tick, which is how long the splash
                    // counted down.
                    dclogInfo1.consumTime = String.valueOf(System.currentTimeMillis() - startTickTime[0]);
                    AdModuleDcLogUtil.gdtADDismissed(dclogInfo1);
                    isADDismissed = true;
                    LogUtil.d(logTag, "SplashADDismissed");
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }

                @Override
                public void onADPresent() {
                    LogUtil.d(logTag, "SplashADPresent");
                    AdDclogInfo dclogInfo1 = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                    presentTime[0] = System.currentTimeMillis();
                    // Present time is measured from the request. It is also stored, so exposure
                    // can log the gap between present and exposure.
                    dclogInfo1.consumTime = String.valueOf(System.currentTimeMillis() - requestTime[0]);
                    AdModuleDcLogUtil.gdtAdRequestSuccessLog(dclogInfo1);
                    if (listener != null) {
                        listener.onADPresent();
                    }
                    CommonAdUtil.reportedAdSdkData(1, 6, dclogInfo1.adPosition);
                }

                @Override
                public void onADClicked() {
                    CommonAdUtil.onAdClick(advertisement);
                    LogUtil.d(logTag, "SplashADClicked");
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                /**
                 * 倒计时回调，返回广告还将被关闭的剩余时间。
                 */
                @Override
                public void onADTick(long millisUntilFinished) {
                    LogUtil.d(logTag, "SplashADTick " + millisUntilFinished + "ms");
                    // Only the first tick records the start time, sends the exposure report and
                    // clears isADDismissed. Later ticks only forward the remaining time.
                    if (!startTimer[0]) {
                        startTickTime[0] = System.currentTimeMillis();
                        CommonAdUtil.reportedAdSdkData(2, 6,
                                AdModuleDcLogUtil.getAdDclogInfo(advertisement).adPosition);
                        startTimer[0] = true;
                        isADDismissed = false;
                    }
                    if (listener != null) {
                        listener.onADTick(millisUntilFinished);
                    }
                }

                @Override
                public void onADExposure() {
                    LogUtil.d(logTag, "SplashADExposure");
                    AdDclogInfo dclogInfo1 = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                    CommonAdUtil.onAdVisible(advertisement);
                    dclogInfo1.consumTime = String.valueOf(System.currentTimeMillis() - presentTime[0]);
                    AdModuleDcLogUtil.gdtADExposure(dclogInfo1);
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    AdDclogInfo dclogInfo1 = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                    dclogInfo1.consumTime = String.valueOf(System.currentTimeMillis() - requestTime[0]);
                    // The error code goes into the log only when an error object is given; the
                    // listener is notified either way.
                    if (adError != null) {
                        dclogInfo1.errorCode = adError.getErrorCode();
                    }
                    AdModuleDcLogUtil.gdtAdRequestFailLog(dclogInfo1);
                    if (listener != null) {
                        listener.onNoAD(adError);
                    }
                    if (adError == null) {
                        return;
                    }
                    String text = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                            adError.getErrorCode(), adError.getErrorMsg());
                    LogUtil.d(logTag, text);
                }
            };
            // Keeps the SplashAD in splashAd. fetchAndShowIn both requests the ad and shows it in
            // container.
            splashAd = new SplashAD(activity, bootLogo, advertisement.getAppId(), advertisement.getAdId(), splashListener, 0);
            splashAd.fetchAndShowIn(container);
        } catch (Throwable throwable) {
            AdDclogInfo dclogInfo1 = dclogInfo;
            dclogInfo1.consumTime = String.valueOf(System.currentTimeMillis() - requestTime[0]);
            AdModuleDcLogUtil.gdtAdRequestFailLog(dclogInfo1);
            if (listener != null) {
                listener.onLoadSplashComplete();
            }
        }
    }

    /**
     * Skipped while a preloaded ad is showing (state 2), or while a caller waits on a loading
     * preload (state 0 with a listener). Also skipped while a ready preload has
     * more than a minute left before expiry. For example, with an expiry of 200000 the preload is
     * kept while elapsedRealtime is below 140000.
     */
    public void preloadGdtRewardAd(Activity activity, Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }

        if (rewardAdState == 2 || (rewardAdState == 0 && rewardAdListener != null)) {
            return;
        }

        if (preloadedRewardAd != null
                && !preloadedRewardAd.hasShown()
                && rewardAdState == 1
                && SystemClock.elapsedRealtime() < (preloadedRewardAd.getExpireTimestamp() - 60 * 1000)) {
            return;
        }

        // Clearing the listener makes the new preload silent until loadGdtRewardAd attaches one.
        // The ids are saved so a later call can match them.
        rewardAdListener = null;
        appId = advertisement.getAppId();
        adId = advertisement.getAdId();

        preloadedRewardAd = new RewardVideoAD(activity, advertisement.getAppId(),
                advertisement.getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // If a caller is already waiting, the ad is shown at once and the state goes
                // straight to 2. Otherwise it stays at 1 for the fast path.
                if (rewardAdListener != null) {
                    rewardAdListener.onADLoad();
                }
                rewardAdState = 1;
                if (rewardAdListener != null) {
                    preloadedRewardAd.showAD();
                    rewardAdState = 2;
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                if (rewardAdListener != null) {
                    rewardAdListener.onADExpose();
                }
            }

            @Override
            public void onReward() {
                if (rewardAdListener != null) {
                    rewardAdListener.onReward();
                }
            }

            @Override
            public void onADClick() {
                if (rewardAdListener != null) {
                    rewardAdListener.onADClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardAdListener != null) {
                    rewardAdListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                // The state returns to -1 only when a caller watched the ad. A close with no
                // listener leaves the state unchanged.
                if (rewardAdListener != null) {
                    rewardAdListener.onADClose();
                    rewardAdState = -1;
                }
            }

            @Override
            public void onError(AdError adError) {
                if (rewardAdListener != null) {
                    rewardAdListener.onError(adError.getErrorCode());
                }
                // Any error frees the state even with no caller, so the next preload call starts
                // over.
                rewardAdState = -1;
            }
        });
        preloadedRewardAd.loadAD();
        // Marks the preload as loading, so loadGdtRewardAd waits on it instead of starting its own
        // request.
        rewardAdState = 0;
    }
}
