/*
 * Fetches reward advertisements for an ad position and hands them to AdSdk, logging each stage.
 * preloadRewardAd fetches the first ad for a position, caches it in preloadAd and asks AdSdk to
 * preload it. A later loadRewardAd for that position consumes the cached ad; otherwise it fetches
 * one under a 3-second timeout. loadRewardAdFromSdk wraps the caller's listener so each SDK event
 * is forwarded first and then logged or reported. Fetch results are observed on the Android main
 * thread, where preloadAd is written.
 */
package com.videogo.reward;

import android.app.Activity;
import android.util.SparseArray;

import com.videogo.adparam.AdDclogInfo;
import com.videogo.adsdk.AdSdk;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.CommonAdUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RewardAdManager {

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    public static final RewardAdManager INSTANCE = new RewardAdManager();
    /**
     * Keyed by ad position with at most one ad per position. It is a plain SparseArray with no
     * locking, so callers are expected to stay on the main thread.
     */
    public SparseArray<Advertisement> preloadAd = new SparseArray<>();

    public void loadRewardAd(final Activity activity, final int position, final RewardAdListener listener) {
        // The cached path skips the request logs and the bizUuid that the network path creates.
        if (preloadAd.get(position) != null) {

            loadRewardAdFromSdk(activity, preloadAd.get(position), listener);
            // Removing the entry after hand-off makes each preloaded ad usable once, so the next
            // load for this position goes to the network.
            preloadAd.remove(position);

        } else {
            // A fresh UUID ties the request log to the matching success, empty or failure log.
            final String bizUuid = UUID.randomUUID().toString();
            AdvertisementInfoParameter advertisementInfoParameter =
                    AdvertisementInfoParameter.getInstance(position, 5);
            // Elapsed time is reported as consumTime in milliseconds; a response 850 ms after this
            // point is logged as "850".
            final long startTime = System.currentTimeMillis();
            final AdDclogInfo adLog = new AdDclogInfo.AdDclogBuilder().setAdPosition(position + "").build();
            adLog.adBizUuid = bizUuid;
            AdModuleDcLogUtil.adRequestLog(adLog);
            // The fetch runs on the IO scheduler. If no item arrives within 3000 ms, timeout
            // raises onError, and results are delivered on the main thread.
            AdvertisementRepository.getAdvertisement(advertisementInfoParameter).rxRemote()
                    .subscribeOn(Schedulers.io())
                    .timeout(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Advertisement>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Advertisement> advertisements) {
                            // Only the first advertisement is used and any others are ignored.
                            if (advertisements != null && advertisements.size() > 0) {
                                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisements.get(0));
                                adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                                adDclogInfo.adBizUuid = bizUuid;
                                AdModuleDcLogUtil.adRequestSuccessLog(adDclogInfo);
                                loadRewardAdFromSdk(activity, advertisements.get(0), listener);
                            } else {
                                AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder().setAdPosition(position + "").build();
                                adDclogInfo.adBizUuid = adLog.adBizUuid;
                                adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                                AdModuleDcLogUtil.rewardAdRequestSuccessEmptyLog(adDclogInfo);
                                // An empty result reports 0, a failure or timeout reports -1, and
                                // SDK errors pass through with their own codes.
                                listener.onError(0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The pre-request adLog is reused so the failure entry keeps the same
                            // bizUuid.
                            adLog.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                            AdModuleDcLogUtil.adRequestFailLog(adLog);
                            listener.onError(-1);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Preloading has no listener, so an empty result or a failure is only logged and leaves any
     * earlier cached ad for this position untouched.
     */
    public void preloadRewardAd(final Activity activity, final int position) {
        final String bizUuid = UUID.randomUUID().toString();
        AdvertisementInfoParameter advertisementInfoParameter =
                AdvertisementInfoParameter.getInstance(position, 5);
        final long startTime = System.currentTimeMillis();
        final AdDclogInfo adLog = new AdDclogInfo.AdDclogBuilder().setAdPosition(position + "").build();
        adLog.adBizUuid = bizUuid;
        AdModuleDcLogUtil.adRequestLog(adLog);
        AdvertisementRepository.getAdvertisement(advertisementInfoParameter).rxRemote()
                .subscribeOn(Schedulers.io())
                .timeout(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Advertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Advertisement> advertisements) {
                        if (advertisements != null && advertisements.size() > 0) {
                            AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisements.get(0));
                            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                            adDclogInfo.adBizUuid = bizUuid;
                            AdModuleDcLogUtil.adRequestSuccessLog(adDclogInfo);
                            // Caching happens before and regardless of the SDK preload, and
                            // replaces any earlier ad stored for this position.
                            preloadAd.put(position, advertisements.get(0));
                            // A new AdSdk instance is created for each preload and each load.
                            new AdSdk().preloadRewardAd(activity, advertisements.get(0));
                        } else {
                            AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder().setAdPosition(position + "").build();
                            adDclogInfo.adBizUuid = adLog.adBizUuid;
                            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                            AdModuleDcLogUtil.rewardAdRequestSuccessEmptyLog(adDclogInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        adLog.consumTime = String.valueOf(System.currentTimeMillis() - startTime);
                        AdModuleDcLogUtil.adRequestFailLog(adLog);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs the SDK request, then loads through AdSdk with a wrapper listener. Each wrapper method
     * notifies the caller's listener before writing its own log entry.
     */
    public final void loadRewardAdFromSdk(Activity activity, final Advertisement advertisement, final RewardAdListener listener) {

        AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
        AdModuleDcLogUtil.rewardAdSdkRequestLog(adDclogInfo);
        // Read once up front so the load and exposure reports below use the same value.
        final int adType = advertisement.getAdType();
        new AdSdk().loadRewardAd(activity, advertisement, new RewardAdListener() {
            @Override
            public void onAdTypeNotSupport(Advertisement advertisement) {
                listener.onAdTypeNotSupport(advertisement);
            }

            @Override
            public void onError(int errorCode) {
                listener.onError(errorCode);
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdSdkRequestFailLog(adDclogInfo);
            }

            @Override
            public void onADLoad() {
                listener.onADLoad();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdSdkRequestSuccessLog(adDclogInfo);
                // Load and exposure both report through CommonAdUtil.reportedAdSdkData,
                // distinguished by the first argument, 1 here and 2 on exposure.
                CommonAdUtil.reportedAdSdkData(1, adType, adDclogInfo.adPosition);
            }

            @Override
            public void onReward() {
                listener.onReward();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdSdkVerifyLog(adDclogInfo);
            }

            @Override
            public void onADExpose() {
                listener.onADExpose();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardADExposure(adDclogInfo);

                // Exposure also notifies CommonAdUtil.onAdVisible, just as a click calls
                // CommonAdUtil.onAdClick below.
                CommonAdUtil.onAdVisible(advertisement);
                CommonAdUtil.reportedAdSdkData(2, adType, adDclogInfo.adPosition);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdSdkFinishLog(adDclogInfo);
            }

            @Override
            public void onADClick() {
                listener.onADClick();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdClickLog(adDclogInfo);
                CommonAdUtil.onAdClick(advertisement);
            }

            @Override
            public void onADClose() {
                listener.onADClose();
                AdDclogInfo adDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisement);
                AdModuleDcLogUtil.rewardAdCloseLog(adDclogInfo);
            }
        });
    }
}
