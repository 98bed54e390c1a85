/*
 * Shows one promotional ad in a host container supplied by a config, and handles its clicks,
 * closing and close-reason feedback. loadCommonAd or loadCacheCommonAd checks a remote refresh
 * interval against the last close time, then loadAdInfos fetches ads with RxJava. The locally
 * cached ad is appended to the result, or used alone when the request fails. generateAdView tries
 * each ad in order, binds views, loads the image with Glide and calls showAdView on success, or
 * moves to the next ad on failure. All of this runs on one shared instance whose commonAdparam,
 * Glide builders and requestTime are set by loadCommonAd and read by every later step.
 */
package com.videogo.commonad;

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
import com.videogo.ad.R;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.adparam.CommonAdparam;
import com.videogo.adparam.ScreenParam;
import com.videogo.adview.OnLoadAdListener;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementClickPoint;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.listener.LoadCommonAdViewListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.statistics.AdReasonEvent;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.utils.AdDataCache;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.AdViewUtil;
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
 * Shared presenter whose fields hold the state of the current ad load. A new loadCommonAd replaces
 * that state for every later callback.
 */
public class CommonAdViewPresenter extends BasePresenter {
    /**
     * Log tag, also read by the anonymous listeners through getTagOf.
     */
    public final String tag = CommonAdViewPresenter.class.getSimpleName();
    /**
     * Lazily created singleton, returned by getInstance.
     */
    public static CommonAdViewPresenter instance;
    /**
     * Holder array captured by the close button's click handler; closeAdView hands it to
     * closeAdHolder, which nulls its only slot.
     */
    public CommonAdViewHolder[] adViewHolders;
    /**
     * Current slot, position, container, listener and view config. Almost every method reads it,
     * and several methods dereference it without a null check.
     */
    public CommonAdparam commonAdparam;
    public ScreenParam screenParam;
    /**
     * Glide GIF and bitmap builders tied to the activity given to loadCommonAd. They must be set
     * before loadGifAd or loadBitmapAd runs.
     */
    public RequestBuilder gifRequestBuilder;
    public RequestBuilder<Bitmap> bitMapRequestBuilder;
    /**
     * Start time of the current render attempt, used to compute the time spent when an ad fails to
     * render.
     */
    public long requestTime;

    /**
     * Double-checked lazy initialisation on the class lock. The field is not volatile, so the
     * outer check alone is not what guarantees a single instance; the inner check under the lock
     * does.
     */
    public static CommonAdViewPresenter getInstance() {
        if (instance == null) {
            synchronized (CommonAdViewPresenter.class) {
                if (instance == null) {
                    instance = new CommonAdViewPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 条件加载广告位
     */
    private void grayLoadCommonAd(@NotNull Activity activity, @NotNull int slotId, @NotNull int adPos) {
        // Reads the refresh-interval config off the main thread and decides on the main thread
        // whether to load. If the config read fails, the ad is loaded anyway.
        GrayConfigRepository.
                getGrayConfig(GrayConfigType.AD_REFRESH_TIME)
                .rxGet()
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GrayConfigInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GrayConfigInfo grayConfigInfo) {
                        // Last close time for this slot in milliseconds, or 0 when nothing is
                        // recorded. closeAdHolder writes this value when the ad is closed.
                        long lastClosedTime = AdDataCache.AD_CLOSED_LAST_TIME.get().get(getCommonAdparamOf(CommonAdViewPresenter.this).getKey()) == null
                                ? 0L : AdDataCache.AD_CLOSED_LAST_TIME.get().get(String.valueOf(slotId) + String.valueOf(adPos));
                        // Example: an interval of 30 gives 30*60*1000 = 1,800,000 ms. A close 20
                        // minutes (1,200,000 ms) ago skips the load; a close 31 minutes ago loads
                        // the ad again.
                        if (lastClosedTime <= 0) {
                            loadCommonAdView(activity);
                        } else if (System.currentTimeMillis() - lastClosedTime > grayConfigInfo.getSwitchStatusInt() * 60 * 1000) {
                            loadCommonAdView(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A config failure must not suppress the ad, so it falls through to an
                        // unconditional load.
                        e.printStackTrace();
                        loadCommonAdView(activity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadCommonAdView(@NotNull Activity activity) {
        // Nothing renders without a positive layout id in the config. Returning here notifies no
        // listener.
        if (commonAdparam == null || commonAdparam.getCommonAdViewConfig() == null || commonAdparam.getCommonAdViewConfig().adLayout <= 0) {
            return;
        }
        CommonAdViewConfig config = commonAdparam.getCommonAdViewConfig();
        LoadCommonAdViewListener loadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        ViewGroup adContainer = commonAdparam.getAdContainer();
        CommonAdViewHolder commonAdView;
        // Reuses a holder already placed in the container as its first child, so a reload refills
        // the same view instead of stacking a new one.
        if (adContainer != null && adContainer.getChildAt(0) != null && adContainer.getChildAt(0) instanceof CommonAdViewHolder) {
            commonAdView = (CommonAdViewHolder) adContainer.getChildAt(0);
        } else {
            // A fresh holder is inflated with the configured layout and width. It is attached to
            // the container later, in generateAdView.
            commonAdView = new CommonAdViewHolder(activity);
            commonAdView.init(config.adLayout, config.adWidth);
        }
        loadAdInfos(new LoadAdListener() {
            @Override
            public void onLoadSuccess(List<Advertisement> advertisements) {
                // An empty list renders nothing and triggers no callback. Only loadAdInfos'
                // onLoadFail path notifies the host.
                if (!CollectionUtil.isEmpty(advertisements)) {
                    generateAdView(activity, commonAdView, advertisements);
                }
            }

            @Override
            public void onLoadFail(Throwable e) {
                // On a fetch failure with no cached fallback, the host gets onNoAD with the cause,
                // then onNoShowAD.
                if (loadCommonAdViewListener != null) {
                    loadCommonAdViewListener.onNoAD((Exception) e);
                    loadCommonAdViewListener.onNoShowAD();
                }
            }
        });
    }

    /**
     * 从广告对象集合中选取一个广告对象生成广告
     */
    private void generateAdView(Activity activity, CommonAdViewHolder commonAdView, List<Advertisement> advertisements) {
        // The first entry is always the one tried. Failed entries are removed from the front so
        // the next one moves up.
        Advertisement advertisementByCatch = advertisements.get(0);
        // Ads of type 1 are stored as this slot's cached ad, which getCachedCommonAd returns later
        // as a fallback.
        if (advertisementByCatch.getAdType() == 1) {
            AdViewUtil.setCommonAdCatch(advertisementByCatch, commonAdparam.getSlotId());
        }
        // Reset for each attempt, so the consumTime below measures only the current ad.
        requestTime = System.currentTimeMillis();
        generateAdView(activity, commonAdView, advertisementByCatch,
                new OnLoadAdListener() {
                    @Override
                    public void onLoadAdFailedListener() {
                        // Retry chain. For example, with [A, B, cached C], a failure of A removes
                        // it and tries B, and a failure of B tries C. Only when the list empties
                        // does the host get onRenderFail and onNoShowAD.
                        if (advertisements.size() > 0) {
                            // The removed ad's log info is stamped with its elapsed render time.
                            AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisements.remove(0));
                            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestTime);
                            if (advertisements.size() > 0) {
                                // 当前广告渲染失败，尝试下一个广告渲染
                                generateAdView(activity, commonAdView, advertisements);
                            } else {
                                // 所有广告渲染失败
                                LoadCommonAdViewListener loadCommonAdViewListener = getCommonAdparamOf(
                                        CommonAdViewPresenter.this).getLoadCommonAdViewListener();
                                if (loadCommonAdViewListener != null) {
                                    loadCommonAdViewListener.onRenderFail();
                                    loadCommonAdViewListener.onNoShowAD();
                                }
                            }
                        } else {
                            // Reached only if the list was already empty when the failure arrived;
                            // it reports the same render failure.
                            LoadCommonAdViewListener loadCommonAdViewListener = getCommonAdparamOf(
                                    CommonAdViewPresenter.this).getLoadCommonAdViewListener();
                            if (loadCommonAdViewListener != null) {
                                loadCommonAdViewListener.onRenderFail();
                                loadCommonAdViewListener.onNoShowAD();
                            }
                        }
                    }
                }
        );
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
     * Requests ads for the current slot and position and delivers them on the main thread. One
     * UUID ties the request log to every returned ad. Returns silently, with no callback, when
     * commonAdparam is null.
     */
    public void loadAdInfos(LoadAdListener listener) {
        if (commonAdparam == null) {
            return;
        }
        int slotId = commonAdparam.getSlotId();
        AdvertisementInfoParameter parameter = AdvertisementInfoParameter
                .getInstance(slotId, commonAdparam.getAdPos());
        // Request log entry keyed by the slot id. The same object gets the elapsed time if the
        // request errors.
        AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder().setAdPosition(String.valueOf(slotId)).build();
        String bizUuid = UUID.randomUUID().toString();
        adDclogInfo.adBizUuid = bizUuid;
        AdModuleDcLogUtil.adRequestLog(adDclogInfo);
        // Start time for the consumTime reported on success or failure.
        long startRequestTime = System.currentTimeMillis();
        AdvertisementRepository.getAdvertisement(parameter).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Advertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Advertisement> advertisements) {
                        // The success log is written only when the first entry is non-null, and it
                        // uses that entry's data.
                        if (advertisements != null && advertisements.size() > 0 && advertisements.get(0) != null) {
                            Advertisement firstAdvertisement = advertisements.get(0);
                            firstAdvertisement.setAdBizUuid(bizUuid);
                            AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(firstAdvertisement);
                            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startRequestTime);
                            AdModuleDcLogUtil.adRequestSuccessLog(adDclogInfo);
                        }
                        // The cached ad is appended last, so it is tried only after every network
                        // ad has failed to render.
                        Advertisement firstAdvertisement = getCachedCommonAd();
                        if (firstAdvertisement != null) {
                            advertisements.add(firstAdvertisement);
                        }
                        // Every ad, the cached one included, carries this request's UUID so later
                        // render and click logs match the request.
                        for (Advertisement advertisement : advertisements) {
                            advertisement.setAdBizUuid(bizUuid);
                        }
                        // A non-empty list goes to onLoadSuccess. An empty one is reported as a
                        // failure with a no-ad exception.
                        if (advertisements == null || advertisements.size() != 0) {
                            listener.onLoadSuccess(advertisements);
                            return;
                        } else if (advertisements != null) {
                            listener.onLoadFail(new NullPointerException("无广告"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Logs the failed request with its duration before falling back.
                        adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startRequestTime);
                        AdModuleDcLogUtil.adRequestFailLog(adDclogInfo);
                        // Network failure still shows an ad when one is cached for the slot. It is
                        // delivered alone as a one-item list under a new UUID.
                        Advertisement firstAdvertisement = getCachedCommonAd();
                        if (firstAdvertisement != null) {
                            firstAdvertisement.setAdBizUuid(UUID.randomUUID().toString());
                            List<Advertisement> advertisements = new ArrayList<>();
                            advertisements.add(firstAdvertisement);
                            if (listener != null) {
                                listener.onLoadSuccess(advertisements);
                            }
                        } else {
                            if (listener != null) {
                                listener.onLoadFail(e);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A config close listener takes over closing entirely. Without one, the holders captured at
     * click time are torn down here and the host is notified.
     */
    public void closeAdView() {
        CommonAdViewConfig config = commonAdparam.getCommonAdViewConfig();
        if (config != null && config.onAdCloseListener != null) {
            config.onAdCloseListener.onAdClose();
        } else {
            LoadCommonAdViewListener loadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
            closeAdHolder(adViewHolders, loadCommonAdViewListener);
        }
    }

    /**
     * The cached ad for the current slot. It needs commonAdparam to be set and may be null.
     */
    public final Advertisement getCachedCommonAd() {
        return AdViewUtil.getCommonAdByCatch(commonAdparam.getSlotId());
    }

    /**
     * Re-runs the gated load using only the slot and position of the given param. The load itself
     * reads the stored commonAdparam and Glide builders, so loadCommonAd must have run first.
     */
    public void loadCacheCommonAd(Activity activity, CommonAdparam commonAdparam) {
        if (commonAdparam == null) {
            return;
        }
        setScreenParam(ScreenParam.getInstance(activity));
        grayLoadCommonAd(activity, commonAdparam.getSlotId(), commonAdparam.getAdPos());
    }

    /**
     * Entry point. It builds the Glide builders for this activity and wraps the config in a new
     * param. If the config is rejected, it stops without changing the stored state.
     */
    public void loadCommonAd(@NotNull Activity activity, @NotNull CommonAdViewConfig config) {
        gifRequestBuilder = Glide.with(activity).asGif();
        bitMapRequestBuilder = Glide.with(activity).asBitmap();
        CommonAdparam param = new CommonAdparam();
        if (!param.setCommonAdViewConfig(config)) {
            return;
        }
        setCommonAdparam(param);
        // Screen metrics are captured before the asynchronous load starts.
        setScreenParam(ScreenParam.getInstance(activity));
        grayLoadCommonAd(activity, config.slotId, config.adPos);
    }

    /**
     * Wires the holder's close button. The array is kept rather than the view so closeAdHolder can
     * clear the shared slot.
     */
    public final void bindCloseListener(Activity activity, Advertisement advertisement, CommonAdViewHolder[] commonAdViewHolder) {
        // Skips binding once the holder slot was nulled by an earlier close, or when there is no
        // param.
        if (commonAdViewHolder[0] == null || commonAdparam == null) {
            return;
        }

        commonAdViewHolder[0].setOnAdCloseListener(new View.OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View view) {
                HikStat.onEvent(activity, HikAction.ACTION_homepage_permanent_close);
                CommonAdViewConfig config = getCommonAdparamOf(CommonAdViewPresenter.this).getCommonAdViewConfig();
                // Stores the holder array so closeAdView can find it, whether it is called here or
                // from a popup button.
                setAdViewHolders(CommonAdViewPresenter.this, commonAdViewHolder);
                // The reason popup is shown unless a config exists and disables it. Otherwise the
                // ad closes at once.
                if (config == null || config.showAdReasonPopup) {
                    showCloseReasonPopup(activity, advertisement,view);
                } else {
                    closeAdView();
                }
            }
        });
    }

    /**
     * 显示广告反馈悬浮框
     */
    public final void showCloseReasonPopup(Activity activity, final Advertisement advertisement, View v) {
        // The popup dims the main tab activity. Without that activity, the ad simply closes.
        Activity mainTabActivity = ActivityUtil.getMainTabActivity();
        if (mainTabActivity == null) {
            LogUtil.d(tag, "mainTabActivity is null");
            closeAdView();
            return;
        }
        // Dims the main tab window to 40% alpha behind the popup. The dismiss listener restores
        // full alpha and clears the flag.
        WindowManager.LayoutParams params = mainTabActivity.getWindow().getAttributes();
        params.alpha = 0.4f;
        mainTabActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mainTabActivity.getWindow().setAttributes(params);

        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View popupView = mLayoutInflater.inflate(R.layout.advertisement_adclosereason_popup, null);
        // A fixed 289x183 dp popup, focusable so it takes input focus while open.
        final PopupWindow popupWindow = new PopupWindow(popupView, CommonUtils.dip2px(activity, 289),
                CommonUtils.dip2px(activity, 183));
        popupWindow.setFocusable(true);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Placed 260 dp left of and 185 dp above the close button's screen position, so it appears
        // above and to the left of the button.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xy[0] - CommonUtils.dip2px(activity, 260), xy[1] - CommonUtils.dip2px(activity, 185));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mainTabActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mainTabActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mainTabActivity.getWindow().setAttributes(params);
            }
        });

        // The first three buttons each log a reason event with index 1, 2 or 3 for this ad, close
        // the ad and dismiss the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // The settings button opens a React Native page and dismisses the popup but
                    // leaves the ad shown. A JSON error only skips the navigation.
                    try {
                        JSONObject reactNativeInit = new JSONObject();
                        reactNativeInit.put("biz", "ServiceIntegralSystem");
                        reactNativeInit.put("entry", "Setting");
                        XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startReactNaive(reactNativeInit);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
            }
        };

        // Every button shares one listener, which tells them apart by view id.
        Button btn0 = popupView.findViewById(R.id.ad_closead_nointerest);
        btn0.setOnClickListener(listener);
        Button btn1 = popupView.findViewById(R.id.ad_closead_low);
        btn1.setOnClickListener(listener);
        Button btn2 = popupView.findViewById(R.id.ad_closead_same);
        btn2.setOnClickListener(listener);
        Button btn3 = popupView.findViewById(R.id.ad_closead_setting);
        btn3.setOnClickListener(listener);
    }

    /**
     * Hides and empties the holder in the first slot, then notifies the host and records the close
     * time that grayLoadCommonAd compares against. The slot must be non-null when this is called.
     */
    public final void closeAdHolder(CommonAdViewHolder[] commonAdViewHolder, LoadCommonAdViewListener loadCommonAdViewListener) {
        if (commonAdViewHolder[0].getVisibility() == View.VISIBLE) {
            commonAdViewHolder[0].setVisibility(View.GONE);
        }
        commonAdViewHolder[0].removeAllViews();
        // onADClosed fires only when the holder ended up GONE. A holder that was INVISIBLE stays
        // INVISIBLE and gets no callback.
        if (commonAdViewHolder[0].getVisibility() == View.GONE && loadCommonAdViewListener != null) {
            loadCommonAdViewListener.onADClosed();
        }
        commonAdViewHolder[0].destroyDrawingCache();
        // Clearing the shared slot makes later bindCloseListener calls on this array return early.
        commonAdViewHolder[0] = null;
        LogUtil.d(tag, "onADClosed");
        // Read, modify and write back, so the cache holds the new close time under this slot's
        // key.
        HashMap<String, Long> current = AdDataCache.AD_CLOSED_LAST_TIME.get();
        current.put(commonAdparam.getKey(), System.currentTimeMillis());
        AdDataCache.AD_CLOSED_LAST_TIME.set(current);
    }

    /**
     * Binds touch and click handling before the image loads. The click target depends on the
     * layout: the image for style B, the content container otherwise.
     */
    public final void layoutAdView(Activity activity, CommonAdViewHolder commonAdViewHolders, Advertisement advertisement) {
        LoadCommonAdViewListener loadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        ViewGroup adContainer = commonAdparam.getAdContainer();
        // One-element arrays let the touch listener write values that outlive the call.
        int[] x = new int[1];
        int[] y = new int[1];
        // The measured size of the container becomes the rectangle sent with each click.
        adContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = adContainer.getMeasuredWidth();
        int height = adContainer.getMeasuredHeight();
        CommonAdViewConfig commonAdViewConfig = commonAdparam.getCommonAdViewConfig();
        // Filled by the touch listener on ACTION_UP. Because the click comes after the up event,
        // it holds the tap position when the click reads it.
        Point point = new Point();
        if (commonAdViewConfig != null && commonAdViewConfig.adLayout == CommonAdViewHolder.COMMON_AD_STYLE_B) {
            bindTouchListener(commonAdViewHolders, x, y, point);
            bindClickListener(commonAdViewHolders.mAdContentIv, activity, commonAdViewHolders, advertisement, loadCommonAdViewListener, point, new Rect(0, 0, width, height));
        } else {
            bindTouchListener(commonAdViewHolders, x, y, point);
            bindClickListener(commonAdViewHolders.adContainerCl, activity, commonAdViewHolders, advertisement, loadCommonAdViewListener, point, new Rect(0, 0, width, height));
        }
    }

    /**
     * Handles a click in this order: task integral, jump, click report with the tap point x and
     * area y, then the host's onADClicked.
     */
    public final void bindClickListener(View contentContainer, Activity activity, CommonAdViewHolder commonAdView, Advertisement advertisement, LoadCommonAdViewListener loadCommonAdViewListener, Point x, Rect y) {
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(getTagOf(CommonAdViewPresenter.this), "commonAdView.mAdContentIv click gif");
                AdvertisementUtil.showAdTaskIntegral(activity, advertisement);
                AdvertisementUtil.onAdClickJump(activity, advertisement);
                CommonAdUtil.onAdClick(advertisement, new AdvertisementClickPoint(x, y));
                if (loadCommonAdViewListener != null) {
                    loadCommonAdViewListener.onADClicked();
                }
            }
        });
    }

    /**
     * Records the last tap position into the arrays. Returning false lets the event go on to click
     * handling.
     */
    public final void bindTouchListener(CommonAdViewHolder commonAdView, int[] x, int[] y) {
        commonAdView.mAdContentIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x[0] = (int) event.getX();
                    y[0] = (int) event.getY();
                }
                return false;
            }
        });
    }

    /**
     * Same as the public variant, but also copies the tap into the Point shared with the click
     * listener.
     */
    private void bindTouchListener(CommonAdViewHolder commonAdView, int[] x, int[] y, Point point) {
        commonAdView.mAdContentIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x[0] = (int) event.getX();
                    y[0] = (int) event.getY();
                    point.set(x[0], y[0]);
                }
                return false;
            }
        });
    }

    /**
     * Loads a GIF into the holder's image view with the builder from loadCommonAd. Returns without
     * any callback if the ad or param is missing.
     */
    public final void loadGifAd(Activity activity, CommonAdViewHolder commonAdView, Advertisement advertisement, OnLoadAdListener listener) {
        if (advertisement == null || commonAdparam == null) {
            return;
        }
        String adUrl = advertisement.getDefaultAdUrl();
        // Guards showAdView so exposure callbacks run at most once per call, even if Glide reports
        // ready more than once.
        final boolean[] isLoaded = {false};
        gifRequestBuilder.load(adUrl)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        LogUtil.d(getTagOf(CommonAdViewPresenter.this), "loadCommonAdImage----------onLoadFailed");
                        // Posted to the main looper so the retry chain, which touches views, runs
                        // there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadAdFailedListener();
                            }
                        });
                        // Returning false lets Glide go on with its own handling of the failure or
                        // the result.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!isLoaded[0]) {
                            showAdView(commonAdView, activity, advertisement);
                            isLoaded[0] = true;
                        }
                        return false;
                    }
                })
                .into(commonAdView.mAdContentIv);
    }

    /**
     * Bitmap counterpart of loadGifAd, with the same once-only show and main-thread failure
     * handling.
     */
    public final void loadBitmapAd(Activity activity, CommonAdViewHolder commonAdView, Advertisement advertisement, OnLoadAdListener listener) {
        if (advertisement == null || commonAdparam == null) {
            return;
        }
        CommonAdViewConfig config = commonAdparam.getCommonAdViewConfig();
        String adUrl = advertisement.getDefaultAdUrl();
        final boolean[] isLoaded = {false};
        bitMapRequestBuilder.load(adUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        LogUtil.d(getTagOf(CommonAdViewPresenter.this), "loadCommonAdImage----------onLoadFailed");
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
                        if (!isLoaded[0]) {
                            showAdView(commonAdView, activity, advertisement);
                            isLoaded[0] = true;
                        }
                        return false;
                    }
                })
                .into(commonAdView.mAdContentIv);
    }

    /**
     * Binds one ad to the holder, attaches the holder to the container and starts the image load.
     * The listener is called when the image fails so the caller can try the next ad.
     */
    public void generateAdView(Activity activity, CommonAdViewHolder commonAdVieww, Advertisement advertisement, OnLoadAdListener listener) {
        // The one-element array is shared by the close listener and closeAdHolder so either can
        // clear the holder reference.
        CommonAdViewHolder[] commonAdViewHolders = new CommonAdViewHolder[]{commonAdVieww};
        if ((advertisement == null) || (commonAdparam == null)) {
            return;
        }
        CommonAdViewConfig config = commonAdparam.getCommonAdViewConfig();
        ViewGroup adContainer = commonAdparam.getAdContainer();
        // Type 6 ads return here with no rendering and no listener call, so no fallback ad is
        // tried.
        if (advertisement.getAdType() == 6){
            return;
        } else if (config != null && config.adLayout == CommonAdViewHolder.COMMON_AD_STYLE_A) {
            // Style A also fills the close button, ad tip, title and subtitle before attaching.
            commonAdviewA: {
                // The close button is visible only when hideButton equals 1.
                commonAdVieww.setCloseBtnVisible(advertisement.getHideButton() == 1);
                // The tip is shown unless a config exists and turns it off.
                if (commonAdparam == null || commonAdparam.getCommonAdViewConfig() == null || commonAdparam.getCommonAdViewConfig().adTipEnable) {
                    commonAdVieww.setAdTip(advertisement.getAdTip());
                }

                bindCloseListener(activity, advertisement, commonAdViewHolders);

                commonAdVieww.setTitle(advertisement.getTitle());
                commonAdVieww.setSubTitle(advertisement.getContent());
                if (adContainer.getVisibility() == View.GONE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                // Clearing the container first keeps only this holder in it, including a reused
                // holder that was already its child.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                if (commonAdVieww.getVisibility() == View.GONE) {
                    commonAdVieww.setVisibility(View.VISIBLE);
                }
                // addView throws if the holder still has another parent. The error is printed and
                // loading continues.
                try {
                    adContainer.addView(commonAdVieww);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onADLoaded fires when the view is attached, before the image arrives.
                // onRenderSuccess comes later, from showAdView.
                if (commonAdparam.getLoadCommonAdViewListener() != null) {
                    commonAdparam.getLoadCommonAdViewListener().onADLoaded();
                }
                // The countdown listener gets the ad's forceShow value.
                if (commonAdparam.getCommonAdViewConfig() != null
                        && commonAdparam.getCommonAdViewConfig().onAdCountDownTimeListener != null) {
                    commonAdparam.getCommonAdViewConfig().onAdCountDownTimeListener.onAdCountDownTime(advertisement.getForceShow());
                }

                break commonAdviewA;
            }
        } else if (config != null && config.adLayout == CommonAdViewHolder.COMMON_AD_STYLE_B) {
            // Style B attaches the bare holder without filling close, tip or text.
            commonAdviewB: {
                if (adContainer.getVisibility() == View.GONE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                if (commonAdVieww.getVisibility() == View.GONE) {
                    commonAdVieww.setVisibility(View.VISIBLE);
                }
                try {
                    adContainer.addView(commonAdVieww);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (commonAdparam.getLoadCommonAdViewListener() != null) {
                    commonAdparam.getLoadCommonAdViewListener().onADLoaded();
                }
                if (commonAdparam.getCommonAdViewConfig() != null
                        && commonAdparam.getCommonAdViewConfig().onAdCountDownTimeListener != null) {
                    commonAdparam.getCommonAdViewConfig().onAdCountDownTimeListener.onAdCountDownTime(advertisement.getForceShow());
                }

                break commonAdviewB;
            }
        }
        // Any other layout, or a null config, skips attaching but still loads the image.
        loadAdImage(activity, commonAdVieww, advertisement, listener);
    }

    /**
     * Chooses the loader from the URL and binds interaction first. An empty URL counts as a render
     * failure, which moves the chain to the next ad.
     */
    public final void loadAdImage(Activity activity, CommonAdViewHolder commonAdView, Advertisement advertisement, OnLoadAdListener listener) {
        LogUtil.d(tag, "loadCommonAdImage----------load");
        String adUrl = advertisement.getDefaultAdUrl();
        if (!TextUtils.isEmpty(adUrl)) {
            layoutAdView(activity, commonAdView, advertisement);
            // Any URL containing ".gif" anywhere, for example in a query string, uses the GIF
            // builder.
            if (adUrl.contains(".gif")) {
                loadGifAd(activity, commonAdView, advertisement, listener);
            } else {
                loadBitmapAd(activity, commonAdView, advertisement, listener);
            }
        } else {
            listener.onLoadAdFailedListener();
        }
    }

    /**
     * Called once the image is ready. It shows the container and fires render, exposure and show
     * callbacks to the host, then reports the ad as visible.
     */
    public final void showAdView(CommonAdViewHolder commonAdView, Activity activity, Advertisement advertisement) {
        LoadCommonAdViewListener loadCommonAdViewListener = commonAdparam.getLoadCommonAdViewListener();
        ViewGroup adContainer = commonAdparam.getAdContainer();
        LogUtil.d(tag, "loadCommonAdImage----------onResourceReady");
        // Without a host listener the container's visibility is not changed, but visibility is
        // still reported.
        if (loadCommonAdViewListener != null) {
            adContainer.setVisibility(View.VISIBLE);
            loadCommonAdViewListener.onRenderSuccess();
            loadCommonAdViewListener.onADExposure();
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(commonAdView);
            loadCommonAdViewListener.onShowAD();
            // The "ad" label is shown unless a config exists and hides it.
            commonAdView.setAdLabelVisible(commonAdparam.getCommonAdViewConfig() == null
                    || commonAdparam.getCommonAdViewConfig().showAdLabel);
        }
        CommonAdUtil.onAdVisible(advertisement);
    }

    /**
     * Static accessors that forward to instance members, so callers can reach private state
     * through a presenter reference.
     */
    public static long getRequestTimeOf(CommonAdViewPresenter commonAdViewPresenter) {
        return commonAdViewPresenter.requestTime;
    }

    public static String getTagOf(CommonAdViewPresenter commonAdViewPresenter) {
        return commonAdViewPresenter.tag;
    }

    public static CommonAdparam getCommonAdparamOf(CommonAdViewPresenter commonAdViewPresenter) {
        return commonAdViewPresenter.commonAdparam;
    }

    public static void loadCommonAdViewOf(CommonAdViewPresenter commonAdViewPresenter, Activity activity) {
        commonAdViewPresenter.loadCommonAdView(activity);
    }

    /**
     * Forwards to the private list-based retry path. The raw List must hold Advertisement
     * elements.
     */
    public static void generateAdViewFromList(CommonAdViewPresenter commonAdViewPresenter, Activity activity, CommonAdViewHolder commonAdView, List advertisements) {
        commonAdViewPresenter.generateAdView(activity, commonAdView, advertisements);
    }

    public static void showCloseReasonPopupFor(CommonAdViewPresenter commonAdViewPresenter, Activity activity, Advertisement advertisement, View v) {
        commonAdViewPresenter.showCloseReasonPopup(activity, advertisement, v);
    }

    public static void showAdViewFor(CommonAdViewPresenter commonAdViewPresenter, CommonAdViewHolder commonAdView, Activity activity, Advertisement advertisement) {
        commonAdViewPresenter.showAdView(commonAdView, activity, advertisement);
    }

    public static Advertisement getCommonAd(CommonAdViewPresenter commonAdViewPresenter) {
        return commonAdViewPresenter.getCachedCommonAd();
    }

    /**
     * Stores the holder array for a later closeAdView and returns it unchanged.
     */
    public static CommonAdViewHolder[] setAdViewHolders(CommonAdViewPresenter commonAdViewPresenter, CommonAdViewHolder[] commonAdViewHolders) {
        commonAdViewPresenter.adViewHolders = commonAdViewHolders;
        return commonAdViewHolders;
    }

    /**
     * Callback for loadAdInfos. Success receives a non-empty list; failure receives the request
     * error or a no-ad exception.
     */
    public interface LoadAdListener {
        void onLoadSuccess(List<Advertisement> advertisements);

        void onLoadFail(Throwable e);
    }

}
