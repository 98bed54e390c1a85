/*
 * Dispatches ad loading to per-provider loaders by the numeric ad type on an Advertisement.
 * loadSplashAd and loadRewardAd switch on getAdType() and call the matching wrapper. The wrapper
 * forwards to a singleton loader or, on the InmobiSdk path, to a new instance kept in the
 * inmobiSdk field. That field is the only state: onResume, onPause and onDestroy forward to it for
 * types 15 and 16, so they reach the instance from the latest such splash load.
 */
package com.videogo.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.videogo.commonad.CommonAdViewConfig;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.listener.LoadCommonAdViewListener;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;

import javax.validation.constraints.NotNull;

/**
 * 广告SDK统一管理类，CSJ(穿山甲) GDT(优量汇/广点通) BD(百度) inmobi
 * <p>
 * 方法{@link #loadSplashAd}按广告类型加载开屏广告
 * 方法{@link #loadRewardAd}按广告类型加载激励广告
 */
public class AdSdk {

    /**
     * Stays null until loadInMiboSplashAd runs, and each such call replaces it.
     */
    public InmobiSdk inmobiSdk;

    /**
     * 加载百度开屏广告
     */
    public void loadBaiDuSplashAd(Activity activity, ViewGroup viewGroup, Advertisement adData, CustomSplashADListener listener) {
        //百度
        BaiDuAdSdk.getInstance().loadSplashAd(activity, viewGroup, adData, listener);
    }

    /**
     * 加载穿山甲广告
     */
    public void loadCsjSplashAd(Activity activity, final ViewGroup viewGroup, Advertisement advertisement, CustomSplashADListener listener) {

        // Exceptions from the loader are printed and reported to the listener through onNoAD.
        try {
            CsjAdSdk.getInstance().loadCsjSplashAd(activity, viewGroup, advertisement, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // A fresh AdError is built for the callback, so the listener gets no detail about
                // the caught exception.
                listener.onNoAD(new AdError());
            }
        }

    }

    /**
     * GDT开屏广告
     *
     * @param activity
     * @param viewGroup     广告容器
     * @param containerView 附加的View
     * @param adData        广点通广告位id/素材信息
     * @param listener      回调接口
     */
    public void loadGDTSplashAd(Activity activity, ViewGroup viewGroup, View containerView, Advertisement adData, CustomSplashADListener listener) {
        // No exception handling on this path, so a throw from the loader reaches the caller.
        GdtAdSdk.getInstance().loadSplashAd(activity, viewGroup, containerView, adData, listener);
    }


    /**
     * Requires a non-null adData and, for unsupported types, a non-null listener, because neither
     * is checked. Type 6 goes to loadGdtRewardAd2 and type 20 to loadCsjRewardAd2; any other type
     * is reported through onAdTypeNotSupport.
     */
    public void loadRewardAd(Activity activity, Advertisement adData, RewardAdListener listener) {
        int adType = adData.getAdType();
        switch (adType) {
            case 6: // 广点通
                loadGdtRewardAd2(activity, adData, listener);
                break;
            case 20: // 穿山甲
                loadCsjRewardAd2(activity, adData, listener);
                break;
            default:
                listener.onAdTypeNotSupport(adData);
                break;
        }
    }

    /**
     * 开屏广告，按广告类型分发到百度，穿山甲，优量汇，inmobi
     *
     * @param activity
     * @param adContainer   广告容器
     * @param mBottomLayout 优量汇开屏使用的View
     * @param adData
     * @param listener
     */
    public void loadSplashAd(Activity activity, ViewGroup adContainer, View mBottomLayout, Advertisement adData, CustomSplashADListener
            listener) {
        // adData must be non-null, but listener may be null. For example, type 8 goes to
        // loadBaiDuSplashAd, while type 7 falls to default and ends in onNoAD if a listener is
        // set.
        int adType = adData.getAdType();
        switch (adType) {
            case 8: // 百度
                loadBaiDuSplashAd(activity, adContainer, adData, listener);
                break;
            case 6: // 广点通
                loadGDTSplashAd(activity, adContainer, mBottomLayout, adData, listener);
                break;
            case 20: // 穿山甲
                loadCsjSplashAd(activity, adContainer, adData, listener);
                break;
            case 15: // inmobi
            case 16:
                loadInMiboSplashAd(activity, adContainer, adData, listener);
                break;
            default:
                if (listener != null) {
                    listener.onNoAD(new AdError());
                }
                break;
        }
    }


    /**
     * Acts only for types 6 and 20; other types return without a call, and each provider call
     * prints any exception instead of throwing it.
     */
    public void preloadRewardAd(Activity activity, Advertisement adData) {
        int adType = adData.getAdType();
        switch (adType) {

            case 6: // 广点通
                try {
                    GdtAdSdk.getInstance().preloadGdtRewardAd(activity, adData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20: // 穿山甲
                try {
                    CsjAdSdk.getInstance().preloadCsjRewardAd(activity, adData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 穿山甲激励广告
     *
     * @param activity
     * @param adData   广告位id/素材信息
     * @param listener 广告回调
     */
    public final void loadCsjRewardAd2(Activity activity, Advertisement adData, RewardAdListener listener) {
        // A caught exception is only printed, so the listener gets no callback from this method in
        // that case.
        try {
            CsjAdSdk.getInstance().loadCsjRewardAd(activity, adData, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GDT激励广告
     *
     * @param activity
     * @param advertisement 广告位id/素材信息
     * @param listener      广告回调
     */
    public final void loadGdtRewardAd2(Activity activity, Advertisement advertisement, RewardAdListener listener) {
        // Handles exceptions the same way as loadCsjRewardAd2.
        try {
            GdtAdSdk.getInstance().loadGdtRewardAd(activity, advertisement, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * inmobi 开屏广告
     * @param activity
     * @param container
     * @param advertisement
     * @param listener
     */
    public void loadInMiboSplashAd(Activity activity, ViewGroup container, Advertisement advertisement, CustomSplashADListener listener) {
        // Overwrites the field on each call; the lifecycle methods below use whatever instance it
        // holds.
        inmobiSdk = new InmobiSdk(activity);
        inmobiSdk.loadSplashAd(container, advertisement, listener);
    }


    /**
     * 迅咖广告
     * @param activity
     * @param container
     * @param advertisement
     * @param listener
     */
    public void loadXunKaSplashAd(Activity activity, ViewGroup container, Advertisement advertisement, CustomSplashADListener listener) {
        // Not one of loadSplashAd's cases, so this loader runs only when this method is called
        // directly.
        XunKaSdk.getInstance().loadSplashAd(activity, container, advertisement, listener);
    }



    /**
     * Forwards only for types 15 and 16. A null advertisement, any other type, or no prior
     * InmobiSdk load makes this a no-op.
     */
    public void onResume(Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }
        int adType = advertisement.getAdType();
        switch (adType) {
            case 15: // inmobi
            case 16:
                if (inmobiSdk != null) {
                    inmobiSdk.onResume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same filter as onResume, so the advertisement passed decides by its type whether
     * the pause is forwarded.
     */
    public void onPause(Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }
        int adType = advertisement.getAdType();
        switch (adType) {
            case 15: // inmobi
            case 16:
                if (inmobiSdk != null) {
                    inmobiSdk.onPause();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The field is not cleared here, so later lifecycle calls with type 15 or 16 still reach the
     * same instance.
     */
    public void onDestroy(Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }
        int adType = advertisement.getAdType();
        switch (adType) {
            case 15: // inmobi
            case 16:
                if (inmobiSdk != null) {
                    inmobiSdk.onDestroy();
                }

                break;
            default:
                break;
        }
    }

    public void loadCommonAdView(@NotNull Activity activity,
                                 @NotNull int slotId,
                                 @NotNull int adPos,
                                 @NotNull ViewGroup adContainer,
                                 int adWidth,
                                 ViewGroup slideViewGroup,
                                 LoadCommonAdViewListener loadCommonAdViewListener) throws Exception {
    }

    public void loadCommonAdView(Activity activity, CommonAdViewConfig commonAdViewConfig) {
    }
}
