/*
 * Loads, shows, tracks and closes the ad for one slot at a time through one shared instance, whose
 * fields hold the current slot's parameters, views and request state. A caller normally starts
 * with loadCommonAd, which stores the slot, container and listener. grayLoadCommonAd then either
 * hands slot 404 to OblatixAdSdk, or waits for the close cooldown to pass and then takes a
 * prefetched list or asks AdvertisementRepository for one. generateAdView renders the head of that
 * list and moves to the next entry whenever an image or native load fails; a SplashAdCache ad,
 * when one exists, is added as the last choice. Exposure is reported at most once per ad request:
 * either right after the image loads or one second after a touch on the scrolling parent ends.
 * Closing through the reason popup hides the view and records the close time that gates the next
 * load.
 */
package com.videogo.adview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.videogo.ad.R;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.adparam.CommonAdparam;
import com.videogo.adparam.ScreenParam;
import com.videogo.adsdk.GdtAdSdk;
import com.videogo.adsdk.app.OblatixAdSdk;
import com.videogo.adsdk.biz.param.OblatixAdParam;
import com.videogo.adsdk.callback.AdSdkCallBack;
import com.videogo.adsdk.data.model.AdvertisementInfo;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementClickPoint;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.listener.LoadCommonAdViewListener;
import com.videogo.listener.LoadGDTNativeExpressAdView;
import com.videogo.login.SplashAdCache;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.statistics.AdReasonEvent;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.utils.AdDataCache;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.AdvertisementUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads, shows, tracks exposure of and closes the ad for one slot at a time. Slot 404 goes through
 * OblatixAdSdk. Other slots fetch a list from AdvertisementRepository and show image or gif ads in a
 * CommonAdView, or type 6 through GdtAdSdk.
 */
public class CommonAdViewHandler {

    private final String tag = CommonAdViewHandler.class.getSimpleName();
    private CommonAdparam commonAdparam;
    private ScreenParam screenParam;
    /**
     * Created lazily by getInstance and shared by every caller, so the parameters and view state
     * below belong to whichever slot loaded last.
     */
    private static CommonAdViewHandler instance;
    /**
     * Views that closeAdView acts on. The close icon and the native close callback set this to the
     * same one-element array the loaders hold, so when closeAdViewsInstance nulls element 0, every
     * holder sees it.
     */
    private CommonAdView[] adViews;
    /**
     * Glide builders bound to the activity given to loadCommonAd and set only there, so the GIF
     * and bitmap loaders need loadCommonAd to have run at least once before loadCacheCommonAd
     * renders anything.
     */
    private RequestBuilder gifRequestBuilder;
    private RequestBuilder<Bitmap> bitMapRequestBuilder;

    /**
     * Prefetched ad lists keyed by CommonAdparam.getKey(). loadNextAdInfos fills it, and
     * loadCommonAdView reads it first, skipping the network request when a non-empty list is
     * stored.
     */
    private HashMap<String, List<Advertisement>> nextAdvertisementCache = new HashMap<>();
    /**
     * Passed to the exposure log. It is true when the list being shown came only from
     * SplashAdCache, either because the remote list was empty or because the request failed.
     */
    private boolean cacheFallback = false;
    /**
     * A new random id for each exposure report, kept after reportAdExposure sets it.
     */
    private String adBizUuid;

    /**
     * Values for adState. LOADING is set at every loadAdInfos call and IS_EXPOSE by
     * reportAdExposure; checkAdVisibility reports only while the state is not IS_EXPOSE, so each
     * request leads to at most one exposure log.
     */
    private static final int AD_STATE_LOADING = 1;
    private static final int AD_STATE_IS_EXPOSE = 2;
    //广告状态，标记广告是否正在请求或已曝光
    private int adState = 0;
    /**
     * Set when generateAdView starts on a list head, so the failure path can work out how long the
     * failed render took.
     */
    private long adShowStartTime;

    /**
     * Creation is checked twice around the class lock; once the instance exists, later calls
     * return it without locking.
     */
    public static CommonAdViewHandler getInstance() {
        if (instance == null) {
            synchronized (CommonAdViewHandler.class) {
                if (instance == null) {
                    instance = new CommonAdViewHandler();
                }
            }
        }
        return instance;
    }

    public CommonAdparam getCommonAdparam() {
        return commonAdparam;
    }

    public void setCommonAdparam(CommonAdparam commonAdparam) {
        this.commonAdparam = commonAdparam;
    }

    public ScreenParam getScreenParam() {
        return screenParam;
    }

    public void setScreenParam(ScreenParam screenParam) {
        this.screenParam = screenParam;
    }

    /**
     * 加载缓存混合策略的广告
     */
    public void loadCacheCommonAd(Activity activity, CommonAdparam commonAdparam) {
        if (commonAdparam == null) {
            return;
        }
        // Screen metrics are refreshed from this activity before loading, so the visibility check
        // compares against current values.
        setScreenParam(ScreenParam.getInstance(activity));
        // Only the slot and position come from the argument; the rest of the load reads the
        // commonAdparam field. Passing true makes loadCommonAdView show a prefetched list only,
        // returning without a request when none is stored.
        grayLoadCommonAd(activity, commonAdparam.getSlotId(), commonAdparam.getAdPos(), true);
    }

    /**
     * Main entry point. It rebuilds the Glide builders for this activity, replaces the shared
     * parameters with this slot, container, width, touch parent and listener, then starts a load
     * that may go to the network.
     */
    public void loadCommonAd(@NotNull Activity activity, @NotNull int slotId, @NotNull int adPos, @NotNull final ViewGroup adContainer,
                             int adWidth, ViewGroup slideViewGroup, LoadCommonAdViewListener listener) {

        gifRequestBuilder = Glide.with(activity)
                .asGif();
        bitMapRequestBuilder = Glide.with(activity)
                .asBitmap();

        // A fresh parameter object on every call, so the previous slot's container and listener
        // are no longer reachable from the shared instance.
        commonAdparam = new CommonAdparam();

        commonAdparam.setData(slotId, adPos, adContainer, adWidth, slideViewGroup, listener);
        setCommonAdparam(commonAdparam);
        setScreenParam(ScreenParam.getInstance(activity));
        // false allows a network request when nothing has been prefetched for this slot.
        grayLoadCommonAd(activity, slotId, adPos, false);
    }

    /**
     * Gates loading on the close cooldown. Slots other than 404 take the cooldown in minutes from
     * the AD_REFRESH_TIME gray config.
     */
    private void grayLoadCommonAd(@NotNull Activity activity, @NotNull int slotId, @NotNull int adPos, Boolean isUseCacheAd) {
        // Slot 404 goes through OblatixAdSdk instead of the remote ad list. Any Throwable from that
        // path, a non-numeric adRestartHours included, is caught and printed so the caller carries
        // on.
        if (slotId == 404) {
            // 使用sdk加载广告
            try {
                loadAdWithSdk(activity, slotId, adPos);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // The config is read on the long-task pool and the result is handled on the main
            // thread, where loadCommonAdView touches views. A failed read only prints the stack
            // trace, so no ad loads.
            GrayConfigRepository.getGrayConfig(GrayConfigType.AD_REFRESH_TIME)
                    .rxGet()
                    .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GrayConfigInfo>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GrayConfigInfo grayConfigInfo) {
                            long timeOfClose;

                            // No close time under this slot's key means the ad was never closed
                            // here, so timeOfClose is 0 and the cooldown check passes.
                            if (AdDataCache.AD_CLOSED_LAST_TIME.get().get(commonAdparam.getKey()) == null) {
                                timeOfClose = 0L;
                            } else {
                                timeOfClose = AdDataCache.AD_CLOSED_LAST_TIME.get().get(String.valueOf(slotId) + String.valueOf(adPos));
                            }

                            // Minutes become milliseconds: a switch status of 30 gives 30 * 60 *
                            // 1000 = 1,800,000 ms. An ad closed 20 minutes ago (1,200,000 ms)
                            // stays hidden; one closed 31 minutes ago loads again.
                            if ((timeOfClose <= 0) ||
                                    (System.currentTimeMillis() - timeOfClose > (grayConfigInfo.getSwitchStatusInt() * 60 * 1000))) {
                                // 广告功能开启
                                loadCommonAdView(activity, isUseCacheAd);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Loads a native ad through OblatixAdSdk after its own cooldown, given in hours by the SDK
     * config key adRestartHours. A missing value means no ad is loaded, and Integer.parseInt
     * throws on a non-numeric value, which ends the call here.
     */
    private void loadAdWithSdk(@NotNull Activity activity, @NotNull int slotId, @NotNull int adPos) {
        int adResetHours;
        String adRestartHours = OblatixAdSdk.INSTANCE.getAdSdkConfig("adRestartHours");
        // 如果是null，则不加载广告
        if (adRestartHours == null) {
            return;
        } else {
            adResetHours = Integer.parseInt(adRestartHours);
        }

        long lastClickTime;
        if (AdDataCache.AD_CLOSED_LAST_TIME.get().get(commonAdparam.getKey()) == null) {
            lastClickTime = 0L;
        } else {
            lastClickTime = AdDataCache.AD_CLOSED_LAST_TIME.get().get(commonAdparam.getKey());
        }
        // Hours become milliseconds: adRestartHours of 24 gives 24 * 3600 * 1000 = 86,400,000 ms,
        // so a close less than a day old stops the load.
        if ((lastClickTime <= 0)
                || (System.currentTimeMillis() - lastClickTime > (adResetHours * 3600 * 1000))) {

            if (commonAdparam == null) return;
            final ViewGroup container = commonAdparam.getAdContainer();
            // The SDK's close callback opens the reason popup, anchored on the close view the SDK
            // passes in, with the SDK's ad info.
            OblatixAdParam oblatixAdParam = new OblatixAdParam.Builder(slotId)
                    .callBack(new AdSdkCallBack() {
                        @Override
                        public boolean onAdClose(View closeAdView, AdvertisementInfo advertisement) {
                            showCloseReasonPopupSdkView(activity, advertisement, closeAdView);
                            return true;
                        }
                    })
                    .build();
            OblatixAdSdk.INSTANCE.loadNativeAd(activity, container, oblatixAdParam);
        }
    }

    /**
     * Chooses the view and the list. It reuses a CommonAdView already in the container, so a
     * reload replaces content in place, and otherwise creates one. A stored prefetched list is
     * used first; otherwise a request goes out unless isUseCacheAd is set.
     */
    private void loadCommonAdView(@NotNull Activity activity, Boolean isUseCacheAd) {
        if (commonAdparam == null) {
            return;
        }
        // 加载普通的图片广告
        final LoadCommonAdViewListener finalLoadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        final ViewGroup container = commonAdparam.getAdContainer();
        final CommonAdView finalAdView;
        if (container != null && container.getChildAt(0) != null && container.getChildAt(0) instanceof CommonAdView) {
            finalAdView = (CommonAdView) container.getChildAt(0);
        } else {
            finalAdView = new CommonAdView(activity);
        }
        List<Advertisement> nextAdvertisements =
                nextAdvertisementCache.get(commonAdparam.getKey());
        // generateAdView removes failed entries from this same list object, so the list stored in
        // nextAdvertisementCache shrinks as its renders fail.
        if (!CollectionUtil.isEmpty(nextAdvertisements)) {
            generateAdView(activity, finalAdView, nextAdvertisements);
        } else {
            // In cache-only mode with nothing prefetched, the method returns here and any ad
            // already shown stays as it is.
            if (isUseCacheAd) {
                return;
            }
            LoadAdListener loadAdListener = new LoadAdListener() {
                @Override
                public void onLoadSuccess(List<Advertisement> advertisements) {
                    if (!CollectionUtil.isEmpty(advertisements)) {
                        generateAdView(activity, finalAdView, advertisements);
                    }
                }

                @Override
                public void onLoadFail(Throwable throwable) {
                    // A failed request with no cached fallback is reported to the caller twice:
                    // once as no ad and once as nothing shown.
                    if (finalLoadCommonAdViewListener != null) {
                        finalLoadCommonAdViewListener.onNoAD((Exception) throwable);
                        finalLoadCommonAdViewListener.onNoShowAD();
                    }
                }
            };
            loadAdInfos(loadAdListener);
        }
    }

    /**
     * Prefetches the next list for the current slot into nextAdvertisementCache and warms Glide's
     * cache with the first ad's image, without touching any view. Because it goes through
     * loadAdInfos, it also resets adState to LOADING, which allows one more exposure report.
     */
    public void loadNextAdInfos(Activity activity) {
        if (commonAdparam == null) {
            return;
        }
        loadAdInfos(new LoadAdListener() {
            @Override
            public void onLoadSuccess(List<Advertisement> advertisements) {
                if (!CollectionUtil.isEmpty(advertisements)) {
                    Advertisement advertisement = advertisements.get(0);
                    // The list is stored only when its first entry is non-null.
                    if (advertisement != null) {
                        nextAdvertisementCache.put(commonAdparam.getKey(), advertisements);
                        String url = advertisement.getDefaultAdUrl();
                        // 预加载图片
                        if (!TextUtils.isEmpty(url)) {
                            // submit() downloads into Glide's cache with no target, so a later
                            // render of the same URL can be served from cache.
                            Glide.with(activity).asBitmap().load(url).submit();
                        }
                    }
                }
            }

            // A failed prefetch is ignored, and any list already stored for the key stays.
            @Override
            public void onLoadFail(Throwable throwable) {

            }
        });
    }

    /**
     * 根据推广位id获取广告信息
     */
    public void loadAdInfos(final LoadAdListener adListener) {
        // adState is reset before the null check, so even a call that ends right away re-enables
        // exposure reporting.
        adState = AD_STATE_LOADING;
        if (commonAdparam == null) {
            return;
        }
        int slotId = commonAdparam.getSlotId();
        AdvertisementInfoParameter param = AdvertisementInfoParameter
                .getInstance(slotId, commonAdparam.getAdPos());
        AdDclogInfo dclogInfo = new AdDclogInfo.AdDclogBuilder()
                .setAdPosition(String.valueOf(slotId))
                .build();
        // One id links the request log to every ad returned, so later logs for these ads can be
        // matched to this request.
        final String uuid = UUID.randomUUID().toString();
        dclogInfo.adBizUuid = uuid;
        AdModuleDcLogUtil.adRequestLog(dclogInfo);
        LogUtil.d(tag, "AdvertisementRepository.getAdvertisement===广告请求了");
        // Start time for consumTime in the success and failure logs.
        final long requestStart = System.currentTimeMillis();
        // Fetches from the remote source only, on the long-task pool, and delivers results on the
        // main thread.
        AdvertisementRepository.getAdvertisement(param)
                .rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Advertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Advertisement> ads) {
                        // Only the first returned ad gets a request-success log.
                        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                            Advertisement remoteAd = ads.get(0);
                            remoteAd.setAdBizUuid(uuid);
                            AdDclogInfo dclogInfo = AdModuleDcLogUtil.getAdDclogInfo(remoteAd);
                            dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestStart);
                            AdModuleDcLogUtil.adRequestSuccessLog(dclogInfo);
                        }
                        // A cached SplashAdCache ad goes after the remote ads, so it is tried only
                        // after every remote ad fails to render. For example, remote [A, B] plus
                        // cached C gives [A, B, C].
                        Advertisement cachedAdvertisement = pickCachedAdvertisement();
                        if (cachedAdvertisement != null) {
                            // cacheFallback is true only when the remote list was empty, meaning
                            // the cached ad is the only thing that can be shown.
                            if (ads != null && ads.size() == 0) {
                                cacheFallback = true;
                            } else {
                                cacheFallback = false;
                            }
                            ads.add(cachedAdvertisement);
                        } else {
                            cacheFallback = false;
                        }
                        // Every entry takes this request's id, including the cached one added
                        // above.
                        for (Advertisement ad : ads) {
                            ad.setAdBizUuid(uuid);
                        }
                        if (adListener != null) {
                            adListener.onLoadSuccess(ads);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestStart);
                        AdModuleDcLogUtil.adRequestFailLog(dclogInfo);
                        // After a failed request, the cached ad alone is offered as a one-item
                        // list with its own new id and reported as success. The listener gets
                        // onLoadFail only when no cached ad exists.
                        Advertisement advertisement = pickCachedAdvertisement();
                        if (advertisement != null) {
                            cacheFallback = true;
                            advertisement.setAdBizUuid(UUID.randomUUID().toString());
                            List<Advertisement> ads = new ArrayList<>();
                            ads.add(advertisement);
                            if (adListener != null) {
                                adListener.onLoadSuccess(ads);
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onLoadFail(e);
                            }
                            cacheFallback = false;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Renders the head of the list. On any render failure it drops the head and retries with what
     * remains, and when the list runs out the caller gets onRenderFail and onNoShowAD. Example:
     * with [A, C], a failed A is removed and C is rendered; if C fails too, the list is empty and
     * both callbacks fire.
     */
    private void generateAdView(Activity activity, final CommonAdView commonAdView, final List<Advertisement> advertisements) {
        Advertisement advertisement = advertisements.get(0);
        // Ads with adTypeSource 1 are stored back into SplashAdCache, as the home ad for slot 304
        // and as the live ad for any other slot, where pickCachedAdvertisement can find them
        // later.
        if (advertisement.getAdTypeSource() == 1) {
            int slotId = commonAdparam.getSlotId();
            if (slotId == 304) {
                SplashAdCache.getInstance().setHomeAdvertisement(advertisement);
            } else {
                SplashAdCache.getInstance().setLiveAdvertisement(advertisement);
            }
        }
        adShowStartTime = System.currentTimeMillis();
        generateAdView(activity, commonAdView, advertisement, new OnLoadAdListener() {
            @Override
            public void onLoadAdFailedListener() {
                if (advertisements.size() > 0) {
                    // remove(0) changes the list passed in, so the recursive call below always
                    // works on the remaining entries.
                    AdDclogInfo info = AdModuleDcLogUtil.getAdDclogInfo(advertisements.remove(0));
                    info.consumTime = String.valueOf(System.currentTimeMillis() - adShowStartTime);
                    if (advertisements.size() > 0) {
                        generateAdView(activity, commonAdView, advertisements);
                    } else {
                        LoadCommonAdViewListener loadAdViewListener = commonAdparam.getLoadCommonAdViewListener();
                        if (loadAdViewListener != null) {
                            loadAdViewListener.onRenderFail(commonAdView);
                            loadAdViewListener.onNoShowAD();
                        }
                    }
                } else {
                    LoadCommonAdViewListener loadAdViewListener = commonAdparam.getLoadCommonAdViewListener();
                    if (loadAdViewListener != null) {
                        loadAdViewListener.onRenderFail(commonAdView);
                        loadAdViewListener.onNoShowAD();
                    }
                }
            }
        });
    }

    /**
     * 获取并处理缓存的广告数据
     */
    private Advertisement pickCachedAdvertisement() {
        // The cache's clear call runs before each read. Slot 304 then reads the home ad and every
        // other slot reads the live ad; the result may be null.
        SplashAdCache.getInstance().clearHomeAndLiveAD();
        Advertisement advertisement;
        boolean isHomeSlot = commonAdparam.getSlotId() == 304;
        if (isHomeSlot) {
            advertisement = SplashAdCache.getInstance().getHomeAdvertisement();
        } else {
            advertisement = SplashAdCache.getInstance().getLiveAdvertisement();
        }
        return advertisement;
    }

    /**
     * Shows one ad. Exposure tracking is hooked up first; adType 6 then goes to the native SDK
     * path, and every other type fills the CommonAdView and loads its image. The view is wrapped
     * in a one-element array so the close handlers share a reference they can clear.
     */
    public void generateAdView(Activity activity, CommonAdView commonAdView,
                               Advertisement advertisement, OnLoadAdListener listener) {
        CommonAdView[] commonAdViews = new CommonAdView[]{commonAdView};
        if (advertisement == null || commonAdparam == null) {
            return;
        }
        final ViewGroup adContainer = commonAdparam.getAdContainer();
        commonAdViewExposure(activity, advertisement, commonAdView);
        int adType = advertisement.getAdType();
        if (adType != 6) {
            // The close button is visible only when hideButton equals 1.
            boolean canClose = advertisement.getHideButton() == 1;
            commonAdView.setCloseBtnVisible(canClose);
            commonAdView.setAdTip(advertisement.getAdTip());
            // 关闭
            setCloseListener(activity, advertisement, commonAdViews);
            // 广告的标题
            String adTitle = advertisement.getTitle();
            commonAdView.setTitle(adTitle);
            if (adContainer.getVisibility() == View.GONE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            // Clearing the container first also detaches a reused CommonAdView, and addView needs
            // that because a view that already has a parent cannot be added again. Any exception
            // from addView is printed, and the image load still goes ahead.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (commonAdView.getVisibility() == View.GONE) {
                commonAdView.setVisibility(View.VISIBLE);
            }
            try {
                adContainer.addView(commonAdView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 加载广告图片
            loadCommonAdImage(activity, commonAdView, advertisement, listener);
        } else {
            loadGdtAd(activity, commonAdViews, advertisement, listener);
        }
    }

    /**
     * Loads a native express ad from GdtAdSdk at the slot width and, once it loads, nests it
     * inside the CommonAdView's adContainerCl before putting that view in the slot container.
     * Returns without doing anything when the activity is null or finishing.
     */
    private void loadGdtAd(final Activity activity, final CommonAdView[] commonAdViews, final Advertisement advertisement, final OnLoadAdListener listener) {
        if (advertisement == null || commonAdparam == null || activity == null || activity.isFinishing()) {
            return;
        }
        // gdt ad view
        int adWidth = commonAdparam.getAdWidth();
        final ViewGroup adContainer = commonAdparam.getAdContainer();
        final LoadCommonAdViewListener finalLoadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        GdtAdSdk.getInstance().loadGDTNativeAdView(activity, advertisement, adWidth, new LoadGDTNativeExpressAdView() {

            @Override
            public void onADLoaded(NativeExpressADView nativeExpressADView) {
                // render() is called after the native view is attached. If the callback brings a
                // null view, the empty CommonAdView is still added and reported as loaded and
                // shown.
                if (nativeExpressADView != null) {
                    commonAdViews[0].adContainerCl.removeAllViews();
                    commonAdViews[0].adContainerCl.addView(nativeExpressADView);
                    nativeExpressADView.render();
                }
                List<CommonAdView> list = new ArrayList<>(1);
                list.add(commonAdViews[0]);
                if (adContainer.getVisibility() == View.GONE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(commonAdViews[0]);
                if (finalLoadCommonAdViewListener != null) {
                    finalLoadCommonAdViewListener.onADLoaded(list);
                    finalLoadCommonAdViewListener.onShowAD(list);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (finalLoadCommonAdViewListener != null) {
                    finalLoadCommonAdViewListener.onADExposure(commonAdViews[0]);
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (finalLoadCommonAdViewListener != null) {
                    finalLoadCommonAdViewListener.onADClicked(commonAdViews[0]);
                }
            }

            // A native close skips the reason popup and goes straight to closeAdViewsInstance. The
            // views are stored first so that closeAdView can act on them later.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                adViews = commonAdViews;
                HikStat.onEvent(activity, HikAction.ACTION_homepage_permanent_close);
                closeAdViewsInstance(commonAdViews, finalLoadCommonAdViewListener);
            }

            // No fill from the SDK counts as a render failure, so generateAdView moves on to the
            // next ad in the list.
            @Override
            public void onNoAD(AdError aDError) {
                listener.onLoadAdFailedListener();
            }
        });
    }

    /**
     * 检测广告是否已经进入展示窗口
     */
    private void checkAdVisibility(Activity activity, final boolean[] isExposure, final Advertisement advertisement,
                                   final CommonAdView commonAdView, boolean isDelay) {
        // Uses the container's top edge on screen to decide whether to report exposure or, once
        // the ad has left the screen, to swap in a prefetched ad. isDelay true marks a check after
        // a touch ends, which also needs a non-empty global visible rect; false marks the check
        // right after the image loads.
        if (commonAdparam == null || screenParam == null) {
            return;
        }
        final ViewGroup adContainer = commonAdparam.getAdContainer();
        int[] location = screenParam.getLocation();
        int screenHeight = screenParam.getScreenHeight();
        Rect rect = new Rect();
        final LoadCommonAdViewListener finalLoadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();

        int adHeight = 0;
        if (adContainer != null) {
            // measure(0, 0) passes UNSPECIFIED specs, giving the view's unconstrained height for
            // the off-screen test.
            commonAdView.measure(0, 0);
            adHeight = commonAdView.getMeasuredHeight();
        }
        // Overwrites the ScreenParam location array in place with the container's on-screen x and
        // y.
        adContainer.getLocationOnScreen(location);
        // The ad counts as in the window when its top lies between 1 and screenHeight - 1: with
        // screenHeight 2000, a top at 1500 counts, but a top at 0 or 2000 does not. It counts as
        // out when the top is at or below the screen bottom, or at least one ad height above the
        // top: with adHeight 300, -300 is out and -299 is not.
        boolean isShowInWindow = (screenHeight - location[1]) >= 1 && location[1] > 0;
        boolean isOut = location[1] >= screenHeight || location[1] <= -adHeight;

        // These visible-rect calls only feed debug logs; the branch below calls
        // getGlobalVisibleRect again itself.
        if (adContainer.getGlobalVisibleRect(rect)) {
            LogUtil.d(tag, "============adContainer.getGlobalVisibleRect(rect)==========");
        }
        if (adContainer.getLocalVisibleRect(rect)) {
            LogUtil.d(tag, "============adContainer.getLocalVisibleRect(rect)==========");
        }
        if (isShowInWindow) {
            LogUtil.d(tag, "============isShowInWindow==========");
        }

        // 广告在屏幕内可见时上报曝光，移出屏幕时重新加载缓存广告
        if (adContainer != null
                && adContainer.getVisibility() == View.VISIBLE
                && adContainer.isShown()
                && adContainer.getGlobalVisibleRect(rect)
                && isShowInWindow
                && adState != AD_STATE_IS_EXPOSE
                && isDelay) {
            // The exposed flag is set after reporting; the adState test in the condition above is
            // what stops a second report.
            reportAdExposure(advertisement, commonAdView, finalLoadCommonAdViewListener);
            if (!isExposure[0]) {
                LogUtil.d(tag, "onADExposure");
                isExposure[0] = true;
            }
        } else if (adContainer != null
                && adContainer.getVisibility() == View.VISIBLE
                && adContainer.isShown()
                && isShowInWindow
                && adState != AD_STATE_IS_EXPOSE
                && !isDelay) {
            reportAdExposure(advertisement, commonAdView, finalLoadCommonAdViewListener);
        } else if (isOut) {
            loadCacheCommonAd(activity, commonAdparam);
        }
    }

    /**
     * Sets adState first, so every later visibility check skips until the next loadAdInfos. The
     * log position is fixed at 304 whatever the slot, and cacheFallback tells the log whether the
     * ad shown came only from the cache.
     */
    private void reportAdExposure(final Advertisement advertisement,
                                  final CommonAdView commonAdView,
                                  final LoadCommonAdViewListener finalLoadCommonAdViewListener) {
        adState = AD_STATE_IS_EXPOSE;
        LogUtil.d(tag, "============广告view是否在屏幕可见==========");
        CommonAdUtil.onAdVisible(advertisement);
        AdDclogInfo dclogInfo = new AdDclogInfo
                .AdDclogBuilder()
                .setAdPosition(String.valueOf(304))
                .build();
        adBizUuid = UUID.randomUUID().toString();
        dclogInfo.adBizUuid = adBizUuid;
        AdModuleDcLogUtil.aDExposure(dclogInfo, cacheFallback);
        if (finalLoadCommonAdViewListener != null) {
            finalLoadCommonAdViewListener.onADExposure(commonAdView);
        }
    }

    /**
     * Replaces any touch listener on the scrolling parent. Each finger lift schedules a visibility
     * check one second later, giving scrolling time to settle, and returning false leaves the
     * touch to the parent's own handling. The exposed array is shared by all the checks for this
     * ad.
     */
    public void commonAdViewExposure(Activity activity, final Advertisement advertisement, final CommonAdView commonAdView) {
        if (commonAdparam == null) {
            return;
        }
        ViewGroup mSlideViewGroup = commonAdparam.getSlideViewGroup();
        final boolean[] exposed = {false};
        if (mSlideViewGroup == null) {
            return;
        }
        mSlideViewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 延时1秒后检测广告是否可见
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAdVisibility(activity, exposed, advertisement, commonAdView, true);
                            }
                        }, 1000);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Uses the GIF loader when ".gif" appears anywhere in the URL and the bitmap loader otherwise.
     * An empty URL fails at once, so the list moves to the next ad.
     */
    private void loadCommonAdImage(Activity activity, final CommonAdView commonAdView, final Advertisement advertisement, OnLoadAdListener listener) {
        LogUtil.d(tag, "loadCommonAdImage----------load");
        String url = advertisement.getDefaultAdUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".gif")) {
                loadGifAd(activity, commonAdView, advertisement, listener);
            } else {
                loadBitmapAd(activity, commonAdView, advertisement, listener);
            }
        } else {
            listener.onLoadAdFailedListener();
        }
    }

    /**
     * Sizes the image view from the URL, then loads the GIF with gifRequestBuilder. On success it
     * shows the container, notifies the caller, wires up touch and click tracking and runs an
     * immediate visibility check.
     */
    private void loadGifAd(Activity activity, final CommonAdView commonAdView, final Advertisement advertisement, final OnLoadAdListener listener) {
        if (advertisement == null || commonAdparam == null) {
            return;
        }
        String url = advertisement.getDefaultAdUrl();
        final LoadCommonAdViewListener finalLoadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        final ViewGroup adContainer = commonAdparam.getAdContainer();
        commonAdparam.getAdWidth();
        adjustAdViewSize(commonAdView, url);
        gifRequestBuilder.load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        LogUtil.d(tag, "loadCommonAdImage----------onLoadFailed");
                        // The failure is posted to the main looper, so the retry in generateAdView
                        // runs on the main thread after Glide's callback returns. Returning false
                        // lets Glide carry on with its usual failure handling for the target.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadAdFailedListener();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        adContainer.setVisibility(View.VISIBLE);
                        LogUtil.d(tag, "loadCommonAdImage----------onResourceReady");
                        if (finalLoadCommonAdViewListener != null) {
                            finalLoadCommonAdViewListener.onRenderSuccess(commonAdView);
                            List<CommonAdView> mList = new ArrayList<>(1);
                            mList.add(commonAdView);
                            finalLoadCommonAdViewListener.onShowAD(mList);
                            commonAdView.setAdLabelVisible(true);
                        }
                        // Single-slot arrays let the touch listener hand the last lift position to
                        // the click listener.
                        final int[] X = new int[1];
                        final int[] Y = new int[1];
                        // The container size is read once here and reused for every later click
                        // report.
                        final int adContainerWidth = adContainer.getMeasuredWidth();
                        final int adContainerHeight = adContainer.getMeasuredHeight();
                        LogUtil.d("gif111111111", "adContainerWidth:" + adContainerWidth + ", adContainerHeight:" + adContainerHeight);
                        // Returning false leaves the touch unconsumed, so the click listener still
                        // fires. ACTION_UP arrives before the click, so the click sees that lift's
                        // coordinates, which are relative to the image view.
                        commonAdView.mAdContentIv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_UP:
                                        X[0] = (int) event.getX();
                                        Y[0] = (int) event.getY();
                                        break;
                                }
                                return false;
                            }
                        });
                        commonAdView.mAdContentIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(tag, "commonAdView.mAdContentIv click bmp");
                                AdvertisementUtil.showAdTaskIntegral(activity, advertisement);
                                AdvertisementUtil.onAdClickJump(activity, advertisement);
                                // The click point and the container bounds captured at load time
                                // are sent together in the click report.
                                Point point = new Point(X[0], Y[0]);
                                Rect rect = new Rect(0, 0, adContainerWidth, adContainerHeight);
                                AdvertisementClickPoint clickPosition = new AdvertisementClickPoint(point, rect);
                                CommonAdUtil.onAdClick(advertisement, clickPosition);

                                if (finalLoadCommonAdViewListener != null) {
                                    finalLoadCommonAdViewListener.onADClicked(commonAdView);
                                }
                            }
                        });
                        // 检测广告view是否在屏幕可见
                        final boolean[] exposed = {false};
                        // Immediate check with isDelay false: it reports exposure if the container
                        // is already on screen, without the visible-rect test.
                        checkAdVisibility(activity, exposed, advertisement, commonAdView, false);
                        return false;
                    }
                })
                .into(commonAdView.mAdContentIv);
    }

    /**
     * Same flow as loadGifAd, for still images. Here the container is made visible only when a
     * listener is set, and it is measured with UNSPECIFIED specs before its size is read for click
     * reports.
     */
    private void loadBitmapAd(final Activity activity, final CommonAdView commonAdView, final Advertisement advertisement, OnLoadAdListener listener) {
        if (advertisement == null || commonAdparam == null) {
            return;
        }
        String url = advertisement.getDefaultAdUrl();
        final LoadCommonAdViewListener finalLoadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        final ViewGroup adContainer = commonAdparam.getAdContainer();
        commonAdparam.getAdWidth();
        adjustAdViewSize(commonAdView, url);
        bitMapRequestBuilder.load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        LogUtil.d(tag, "loadCommonAdImage----------onLoadFailed");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadAdFailedListener();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.d(tag, "loadCommonAdImage----------onResourceReady");
                        if (finalLoadCommonAdViewListener != null) {
                            adContainer.setVisibility(View.VISIBLE);
                            finalLoadCommonAdViewListener.onRenderSuccess(commonAdView);
                            List<CommonAdView> mList = new ArrayList<>(1);
                            mList.add(commonAdView);
                            finalLoadCommonAdViewListener.onShowAD(mList);
                            commonAdView.setAdLabelVisible(true);
                        }
                        final int[] X = new int[1];
                        final int[] Y = new int[1];
                        // measure(0, 0) recomputes the measured size without constraints, so the
                        // click rect uses the container's wrap size rather than its last laid-out
                        // size.
                        adContainer.measure(0, 0);
                        final int adContainerWidth = adContainer.getMeasuredWidth();
                        final int adContainerHeight = adContainer.getMeasuredHeight();
                        commonAdView.mAdContentIv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_UP:
                                        X[0] = (int) event.getX();
                                        Y[0] = (int) event.getY();
                                        break;
                                }
                                return false;
                            }
                        });
                        commonAdView.mAdContentIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(tag, "commonAdView.mAdContentIv click gif");
                                AdvertisementUtil.showAdTaskIntegral(activity, advertisement);
                                AdvertisementUtil.onAdClickJump(activity, advertisement);
                                Point point = new Point(X[0], Y[0]);
                                Rect rect = new Rect(0, 0, adContainerWidth, adContainerHeight);
                                AdvertisementClickPoint clickPosition = new AdvertisementClickPoint(point, rect);
                                CommonAdUtil.onAdClick(advertisement, clickPosition);

                                if (finalLoadCommonAdViewListener != null) {
                                    finalLoadCommonAdViewListener.onADClicked(commonAdView);
                                }
                            }
                        });
                        // 检测广告view是否在屏幕可见
                        final boolean[] exposed = {false};
                        checkAdVisibility(activity, exposed, advertisement, commonAdView, false);

                        return false;
                    }
                })
                .into(commonAdView.mAdContentIv);
    }

    /**
     * Wires up the close icon. A tap stores the shared view array into adViews for closeAdView,
     * logs the close event and opens the reason popup anchored on the icon; nothing closes until a
     * reason is chosen.
     */
    private void setCloseListener(Activity activity, Advertisement advertisement, final CommonAdView[] commonAdViews) {
        if (commonAdViews[0] == null || commonAdparam == null) {
            return;
        }
        commonAdViews[0].mAdCloseIv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                HikStat.onEvent(activity, HikAction.ACTION_homepage_permanent_close);
                adViews = commonAdViews;
                showCloseReasonPopup(activity, advertisement, v);
            }
        });
    }

    /**
     * Same popup as showCloseReasonPopup, for ads from OblatixAdSdk; each reason also calls
     * OblatixAdSdk.closeAd on the container.
     */
    private void showCloseReasonPopupSdkView(Activity activity, AdvertisementInfo info, View anchorView) {
        // Without the main tab activity, the ad closes at once and no reason is asked.
        Activity mainTabActivity = ActivityUtil.getMainTabActivity();
        if (mainTabActivity == null) {
            LogUtil.d(tag, "mainTabActivity is null");
            closeAdView();
            return;
        }
        // Dims the main tab window to 0.4 alpha behind the popup; the dismiss listener below
        // restores full alpha and clears the dim flag.
        WindowManager.LayoutParams lp = mainTabActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mainTabActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mainTabActivity.getWindow().setAttributes(lp);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.advertisement_adclosereason_popup, null);
        // The popup is 289 by 183 dp but is offset by 260 by 185 dp, placing it up and to the left
        // of the anchor. If dip2px scales by a density of 3 and the anchor is at (1000, 800) px,
        // the offsets are 780 and 555 px, giving (220, 245).
        final PopupWindow popupWindow = new PopupWindow(popupView, CommonUtils.dip2px(activity, 289), CommonUtils.dip2px(activity, 183));
        popupWindow.setFocusable(true);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int popupWidth = CommonUtils.dip2px(activity, 260);
        int popupHeight = CommonUtils.dip2px(activity, 185);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] - popupWidth, location[1] - popupHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mainTabActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mainTabActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mainTabActivity.getWindow().setAttributes(lp);
            }
        });

        // 点击事件
        View.OnClickListener buttonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons 1, 2 and 3 are logged against position 304, then the view closes and the
                // SDK is told to close the container's ad. The settings button opens the settings
                // entry through the router and only dismisses the popup, leaving the ad in place.
                if (v.getId() == R.id.ad_closead_nointerest) {
                    OblatixLog.log(new AdReasonEvent(304, info.getAdId(), 1));
                    closeAdView();
                    // 关闭广告
                    OblatixAdSdk.INSTANCE.closeAd(commonAdparam.getAdContainer());
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_low) {
                    OblatixLog.log(new AdReasonEvent(304, info.getAdId(), 2));
                    closeAdView();
                    // 关闭广告
                    OblatixAdSdk.INSTANCE.closeAd(commonAdparam.getAdContainer());
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_same) {
                    OblatixLog.log(new AdReasonEvent(304, info.getAdId(), 3));
                    closeAdView();
                    // 关闭广告
                    OblatixAdSdk.INSTANCE.closeAd(commonAdparam.getAdContainer());
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_setting) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("biz", "ServiceIntegralSystem");
                        param.put("entry", "Setting");
                        XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startReactNaive(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
            }
        };
        ((Button) popupView.findViewById(R.id.ad_closead_nointerest)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_low)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_same)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_setting)).setOnClickListener(buttonOnClick);
    }

    /**
     * Reason popup for ads that did not come from the SDK. It has the same layout, dimming and
     * placement as showCloseReasonPopupSdkView, but choosing a reason only logs it and calls
     * closeAdView.
     */
    private void showCloseReasonPopup(Activity activity, Advertisement advertisement, View anchorView) {
        Activity mainTabActivity = ActivityUtil.getMainTabActivity();
        if (mainTabActivity == null) {
            LogUtil.d(tag, "mainTabActivity is null");
            closeAdView();
            return;
        }
        WindowManager.LayoutParams lp = mainTabActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mainTabActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mainTabActivity.getWindow().setAttributes(lp);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.advertisement_adclosereason_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, CommonUtils.dip2px(activity, 289), CommonUtils.dip2px(activity, 183));
        popupWindow.setFocusable(true);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int popupWidth = CommonUtils.dip2px(activity, 260);
        int popupHeight = CommonUtils.dip2px(activity, 185);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] - popupWidth, location[1] - popupHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mainTabActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mainTabActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mainTabActivity.getWindow().setAttributes(lp);
            }
        });

        // 点击事件
        View.OnClickListener buttonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reason code is logged with position 304 whatever the slot, before the view
                // closes.
                if (v.getId() == R.id.ad_closead_nointerest) {
                    OblatixLog.log(new AdReasonEvent(304, advertisement.getAdId(), 1));
                    closeAdView();
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_low) {
                    OblatixLog.log(new AdReasonEvent(304, advertisement.getAdId(), 2));
                    closeAdView();
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_same) {
                    OblatixLog.log(new AdReasonEvent(304, advertisement.getAdId(), 3));
                    closeAdView();
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.ad_closead_setting) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("biz", "ServiceIntegralSystem");
                        param.put("entry", "Setting");
                        XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startReactNaive(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
            }
        };
        ((Button) popupView.findViewById(R.id.ad_closead_nointerest)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_low)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_same)).setOnClickListener(buttonOnClick);
        ((Button) popupView.findViewById(R.id.ad_closead_setting)).setOnClickListener(buttonOnClick);
    }

    /**
     * Hides and empties the first view, tells the listener it closed, then nulls the array slot;
     * the array is shared with the loaders and adViews, so later closes see null. Whichever branch
     * runs, the current time is then stored under the slot key in AD_CLOSED_LAST_TIME, which
     * starts the cooldown checked by grayLoadCommonAd and loadAdWithSdk.
     */
    private void closeAdViewsInstance(final CommonAdView[] adViews, LoadCommonAdViewListener loadCommonAdViewListener) {
        if (adViews != null && adViews.length > 0 && adViews[0] != null) {
            if (adViews[0].getVisibility() == View.VISIBLE) {
                adViews[0].setVisibility(View.GONE);
            }
            adViews[0].removeAllViews();
            // The view was hidden just above, so onADClosed fires whenever a listener is set.
            if (adViews[0].getVisibility() == View.GONE && loadCommonAdViewListener != null) {
                loadCommonAdViewListener.onADClosed(adViews[0]);
            }
            adViews[0].destroyDrawingCache();
            adViews[0] = null;
        } else {
            loadCommonAdViewListener.onADClosed(null);
        }
        LogUtil.d(tag, "onADClosed");
        // The map is read, changed and written back so AdDataCache holds the updated close times.
        HashMap<String, Long> timMap = AdDataCache.AD_CLOSED_LAST_TIME.get();
        timMap.put(commonAdparam.getKey(), System.currentTimeMillis());
        AdDataCache.AD_CLOSED_LAST_TIME.set(timMap);
    }

    /**
     * 关闭广告view
     */
    public void closeAdView() {
        // Closes whatever adViews points to, which is set only by a close-icon tap or a native
        // close. The listener comes from the current slot's parameters.
        LoadCommonAdViewListener loadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        closeAdViewsInstance(adViews, loadCommonAdViewListener);
    }

    /**
     * 动态调整广告view的大小
     */
    private void adjustAdViewSize(final CommonAdView commonAdView, String adUrl) {
        // The default aspect ratio is 730:150, overridden by a width#height part after "?".
        // Example: "x.png?640#200" gives 640 by 200, so on a 1080 px screen the height is 200 *
        // 1080 / 640 = 337 after integer division. With no override, the height is 150 * 1080 /
        // 730 = 221.
        int prefWidth = 730;
        int prefHeight = 150;
        if (!TextUtils.isEmpty(adUrl)) {
            if (adUrl.contains("?")) {
                int offset = adUrl.indexOf("?") + 1;
                if (offset < adUrl.length()) {
                    String suffix = adUrl.substring(offset);
                    if (!TextUtils.isEmpty(suffix) && suffix.contains("#")) {
                        String[] strings = suffix.split("#");
                        // The defaults are replaced only when the split gives exactly two parts,
                        // both of them digits only.
                        if (strings.length == 2
                                && TextUtils.isDigitsOnly(strings[0])
                                && TextUtils.isDigitsOnly(strings[1])) {
                            prefWidth = Integer.valueOf(strings[0]);
                            prefHeight = Integer.valueOf(strings[1]);
                        }
                    }
                }
            }
        }

        int adWidth = LocalInfo.getInstance().getScreenWidth();
        // The width is always the full screen width, and the height keeps the preferred ratio.
        int adHeight = prefHeight * adWidth / prefWidth;
        // The cast requires the image view's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) commonAdView.mAdContentIv.getLayoutParams();
        rl.width = adWidth;
        rl.height = adHeight;
        commonAdView.mAdContentIv.setLayoutParams(rl);
        commonAdView.mAdContentIv.requestLayout();
    }

    /**
     * 加载公共广告的接口
     */
    public interface LoadAdListener {
        /**
         * Called on the main thread with the remote ads plus any cached fallback, or with the
         * cached ad alone after a failed request.
         */
        void onLoadSuccess(List<Advertisement> list);

        /**
         * Called only when the request failed and no cached ad was available.
         */
        void onLoadFail(Throwable throwable);
    }
}
