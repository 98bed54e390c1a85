/*
 * Loads an InMobi native ad and shows it as a splash inside a given container, reporting to the
 * same CustomSplashADListener used for other splash sources. loadSplashAd checks the ids, then
 * starts the SDK and a native request. createNativeAdListener turns the SDK callbacks into splash
 * events and request logs, timing each from the shared startTime. The native object is kept in
 * inMobiNative so the host can pass pause, resume and destroy through to it.
 */
package com.videogo.adsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.qq.e.comm.util.AdError;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.constant.Config;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.CommonAdUtil;

public class InmobiSdk {

    public static final String logTag = "InmobiSdk";

    public Context           context;
    public InMobiNative      inMobiNative;

    /**
     * Turns on verbose SDK logging when the Config.LOGGING flag is set.
     */
    public InmobiSdk(Context context) {
        this.context = context;
        if (Config.LOGGING) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
    }

    public void loadSplashAd(final ViewGroup container, final Advertisement advertisement, final CustomSplashADListener listener) {
        AdDclogInfo dclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
        final long[] startTime = new long[1];
        AdModuleDcLogUtil.adRequestLogByAdResource(dclogInfo);
        startTime[0] = System.currentTimeMillis();
        // Missing ids, or an app id that is not all digits, end the request at once: the listener
        // gets onLoadSplashComplete and a failed request is logged. The digit check guards the
        // Long.valueOf parse below.
        if (advertisement == null
                || TextUtils.isEmpty(advertisement.getAdId())
                || TextUtils.isEmpty(advertisement.getAppId())
                || !TextUtils.isDigitsOnly(advertisement.getAppId())) {
            if (listener != null) {
                listener.onLoadSplashComplete();
            }
            dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
            AdModuleDcLogUtil.adRequestFailLogByAdResource(dclogInfo);
            return;
        }
        // The ad id is passed to InMobiSdk.init, and the app id, parsed as a long, is passed to
        // InMobiNative. Downloads from the ad are disabled.
        InMobiSdk.init(context, advertisement.getAdId());
        NativeAdEventListener nativeAdEventListener = createNativeAdListener(container, advertisement, listener, dclogInfo, startTime);
        inMobiNative = new InMobiNative(context, Long.valueOf(advertisement.getAppId()), nativeAdEventListener);
        inMobiNative.setDownloaderEnabled(false);
        inMobiNative.load();
    }

    /**
     * InMobi listener
     */
    public final NativeAdEventListener createNativeAdListener(final ViewGroup container, final Advertisement advertisement, final CustomSplashADListener listener, final AdDclogInfo dclogInfo, final long[] startTime) {
        return new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
                // Replaces whatever the container holds with the ad view, sized to the container's
                // current width.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(inMobiNative.getPrimaryViewOfWidth(context, container, container, container.getWidth()));
                }
                if (advertisement != null) {
                    CommonAdUtil.reportedAdSdkData(1, advertisement.getAdType(), dclogInfo.adPosition);
                }
                if (listener != null) {
                    listener.onADPresent();
                    // InMobi provides no countdown, so a single tick is sent here. It is forceShow
                    // seconds times 1000, so forceShow 3 gives 3000 ms. When forceShow is 0 or
                    // less, or the advertisement is null, the tick is 5000.
                    if (advertisement != null && advertisement.getForceShow() > 0) {
                        listener.onADTick(advertisement.getForceShow() * 1000);
                    } else {
                        listener.onADTick(5000);
                    }
                }
                LogUtil.e(logTag, "onAdLoadSucceeded ");
                if (advertisement != null) {
                    // The load also counts as the exposure, so both SDK reports and the visible
                    // callback go out here, before onAdImpressed.
                    CommonAdUtil.reportedAdSdkData(2, advertisement.getAdType(), dclogInfo.adPosition);
                }
                CommonAdUtil.onAdVisible(advertisement);
                dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
                AdModuleDcLogUtil.adRequestSuccessLogByAdResource(dclogInfo);
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiNative inMobiNative,
                                       @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                LogUtil.e(logTag, "Failed to load ad. " + inMobiAdRequestStatus.getMessage());
                if (listener != null) {
                    // The listener gets a new empty AdError, so the InMobi status message appears
                    // only in the log.
                    listener.onNoAD(new AdError());
                }
                dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
                AdModuleDcLogUtil.adRequestFailLogByAdResource(dclogInfo);
            }

            @Override
            public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
                if (listener != null) {
                    listener.onADExposure();
                }
                // consumTime here is measured from the request, not from the load.
                dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime[0]);
                AdModuleDcLogUtil.inmobiAdRequestExpByAdResource(dclogInfo);
                LogUtil.e(logTag, "onAdImpressed ");
            }

            @Override
            public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                LogUtil.e(logTag, "onAdClicked ");
                CommonAdUtil.onAdClick(advertisement);
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                LogUtil.e(logTag, "onAdFullScreenDisplayed ");
            }

            // Leaving the full-screen view is reported to the listener as a splash dismissal.
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                LogUtil.e(logTag, "onAdFullScreenDismissed ");
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                LogUtil.e(logTag, "onAdFullScreenWillDisplay ");
            }

            public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
                // download status 0: downloading, 1: open
                if (inMobiNative.getDownloader().getDownloadStatus() == 0) {
                    LogUtil.e(logTag, "onAdStatusChanged " + inMobiNative.getDownloader().getDownloadProgress());
                }
                if (inMobiNative.getDownloader().getDownloadStatus() == 1) {
                    LogUtil.e(logTag, "onAdStatusChanged OPEN");
                }
            }

            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                LogUtil.e(logTag, "onUserWillLeaveApplication ");
            }
        };
    }

    /**
     * Destroys the ad and clears the field, so later pause and resume calls do nothing until a new
     * load.
     */
    public void onDestroy() {
        if (inMobiNative != null) {
            inMobiNative.destroy();
            inMobiNative = null;
        }
    }

    public void onPause() {
        if (inMobiNative != null) {
            inMobiNative.pause();
        }
    }

    public void onResume() {
        if (inMobiNative != null) {
            inMobiNative.resume();
        }
    }
}
