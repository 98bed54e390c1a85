/*
 * Runs the splash-screen ad flow and reports each outcome to the view. loadSplashCommonAdInfo
 * fetches the ad list from the remote repository with a 3-second timeout, and may append the
 * locally cached ad as a last entry or use it as the only entry. showCurrentAd then hands the
 * entry at advertisementIndex to handleLoadAdSuccess, which shows own ads directly (downloading a
 * video first when one is set) and passes the listed third-party types to the view. Failure
 * callbacks in the video and third-party paths fall back to the next entry, because the index has
 * already moved on. clearDisposable cancels the request, video and third-party pipelines tracked
 * in the shared fields.
 */
package com.videogo.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.qq.e.comm.util.AdError;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.adsdk.AdSdk;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.AdShowRuleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class SplashAdPresenter implements SplashAdControl.Presenter {

    public static final String TAG = "SplashAdPresenter";
    /**
     * Ads for the current request in display order: API results first, then the cached ad when
     * SplashAdCache has one; replaced on each response or failure.
     */
    public List<Advertisement> mAdvertisementList;
    /**
     * Every callback in this class goes through this reference, which is the object returned by
     * SplashAdCache.wrap rather than the view passed to the constructor.
     */
    public SplashAdControl.View view;

    //广告加载状态：0-api请求失败,1-已展示自有广告
    public boolean[] loadedFlags = new boolean[2];
    /**
     * Index of the next entry to show. handleLoadAdSuccess increments it after every dispatch, so
     * fallback lookups with this value get the entry after the one that just failed.
     */
    public int advertisementIndex = 0;
    //是否使用缓存
    public boolean usingCache = false;
    /**
     * Created anew on each third-party load; until then the onPause, onResume and onDestroy
     * forwards do nothing.
     */
    public AdSdk adSdk;
    //广告请求及视频下载
    public Disposable adDisposable;
    public Disposable videoDisposable;
    /**
     * Local target of the video download. deleteVideoAdFile removes it after a failed download, so
     * the existence check in loadSplashVideoAdInfo does not later treat a partial file as ready.
     */
    public File videoFile;
    //第三方广告
    public Disposable thirdAdDisposable;
    //请求开始时间
    public long requestStartTime;
    //每次请求的唯一标识
    public String adBizUuid;

    /**
     * Only the view is kept, and it is stored as wrapped by SplashAdCache under the
     * SplashAdControl.View interface.
     */
    public SplashAdPresenter(SplashAdControl.View view, Activity activity) {
        this.view = SplashAdCache.getInstance().wrap(view, SplashAdControl.View.class);
    }

    @Override
    public void clearDisposable() {
        if (adDisposable != null) {
            adDisposable.dispose();
            adDisposable = null;
        }
        if (videoDisposable != null) {
            videoDisposable.dispose();
            videoDisposable = null;
        }
        if (thirdAdDisposable != null) {
            thirdAdDisposable.dispose();
            thirdAdDisposable = null;
        }
    }

    public void deleteVideoAdFile() {
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    @Override
    public void loadSplashCommonAdInfo() {

        // When the show rules refuse a splash ad, no request is made and the view is told loading
        // is complete at once.
        if (!AdShowRuleUtils.getInstance().isShowSplashAd()) {
            if (view != null) {
                LogUtil.debugLog(TAG, "ads isShowSplashAd: false -----> onSplashADLoadComplete ");
                view.onSplashADLoadComplete();
            }
            return;
        }
        //提前获取appList
        preloadAppList();

        // A fresh id per request ties the request, success, empty and failure logs together, and
        // showCurrentAd also stamps it on the shown ad.
        adBizUuid = UUID.randomUUID().toString();
        // Requests position 303, the same value logged as the ad position below.
        final AdvertisementInfoParameter advertisementInfoParameter = AdvertisementInfoParameter.getInstance(303, 5);
        view.onAdLoading();
        // Start time for the cost logs and for onLoadSplashAdView.
        requestStartTime = System.currentTimeMillis();
        LogUtil.debugLog(TAG, "ads strat...");
        AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder()
                .setAdPosition(String.valueOf(303))
                .build();
        adDclogInfo.adBizUuid = adBizUuid;
        //统计从初始化开始的耗时
        adDclogInfo.consumTime = LocalInfo.getInstance().getStartInitTime() == 0 ? "" : String.valueOf(System.currentTimeMillis() - LocalInfo.getInstance().getStartInitTime());
        AdModuleDcLogUtil.adRequestLog(adDclogInfo);

        // The fetch runs on the io scheduler. If no result arrives within 3000 ms, a timeout error
        // goes to onError, which takes the cache fallback. Results are handled on the main thread.
        AdvertisementRepository.getAdvertisement(advertisementInfoParameter).rxRemote()
                .subscribeOn(Schedulers.io())
                .timeout(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Advertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so clearDisposable can cancel the request.
                        adDisposable = d;
                    }

                    @Override
                    public void onNext(List<Advertisement> advertisements) {

                        if (advertisements != null) {
                            for (Advertisement advertisement : advertisements) {
                                advertisement.setCacheTime();
                            }
                        }
                        mAdvertisementList = advertisements;
                        Log.e(TAG, "请求到的广告数据集合======" + new Gson().toJson(advertisements));
                        // A non-empty list with a non-null first ad logs a success built from that
                        // ad. Otherwise an empty-success record is logged, reusing the request's
                        // uuid.
                        if (!CollectionUtil.isEmpty(advertisements) && advertisements.get(0) != null) {
                            AdDclogInfo successAdDclogInfo = AdModuleDcLogUtil.getAdDclogInfo(advertisements.get(0));
                            successAdDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestStartTime);
                            successAdDclogInfo.adBizUuid = adBizUuid;
                            AdModuleDcLogUtil.adRequestSuccessLog(successAdDclogInfo);
                        } else {
                            AdDclogInfo successEmptyAdDclogInfo = new AdDclogInfo.AdDclogBuilder()
                                    .setAdPosition(String.valueOf(303))
                                    .build();
                            successEmptyAdDclogInfo.adBizUuid = adDclogInfo.adBizUuid;
                            successEmptyAdDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestStartTime);
                            AdModuleDcLogUtil.splashAdRequestSuccessEmptyLog(successEmptyAdDclogInfo);
                        }

                        // The cached ad is added at the end as a fallback. usingCache is true only
                        // for an empty API list. Example: API returns [] and a cache exists, so
                        // the list becomes [cached] and index 0 shows it as cached. API returns
                        // two ads, so the cache sits at index 2 and usingCache is false.
                        if (SplashAdCache.getInstance().getLoadingAdvertisement() != null) {
                            //api广告数据为空时标记为使用缓存广告，并追加缓存广告
                            if (advertisements != null && advertisements.size() == 0) {
                                usingCache = true;
                            } else {
                                usingCache = false;
                            }
                            mAdvertisementList.add(SplashAdCache.getInstance().getLoadingAdvertisement());
                            LogUtil.d(TAG, "有缓存广告");
                        } else {
                            usingCache = false;
                        }
                        // Shows the entry at advertisementIndex, or reports an empty result when
                        // the list has none there.
                        showCurrentAd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network errors and the 3-second timeout alike. With a cached ad,
                        // the list becomes just that ad and it is shown as cached. Without one,
                        // the view receives the failure.
                        adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - requestStartTime);
                        AdModuleDcLogUtil.adRequestFailLog(adDclogInfo);
                        //首先走本地缓存
                        if (SplashAdCache.getInstance().getLoadingAdvertisement() != null) {
                            usingCache = true;
                            mAdvertisementList = new ArrayList<>();
                            mAdvertisementList.add(SplashAdCache.getInstance().getLoadingAdvertisement());
                            showCurrentAd();
                        } else {
                            usingCache = false;
                            view.onSplashADLoadFail(e);
                        }
                        // Marks the API as failed, so isAdLoaded is true from now on.
                        loadedFlags[0] = true;
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.debugLog(TAG, "ads onCompleted:");
                        LogUtil.debugLog(TAG, "ads onCompleted cost time =" + (System.currentTimeMillis() - requestStartTime));
                        //已有加载结果时通知加载完成
                        if (view != null && isAdLoaded()) {
                            LogUtil.debugLog(TAG, "ads onCompleted:onApiComplete");
                            view.onSplashADLoadComplete();
                        }
                    }
                });
    }

    //获取视频信息
    @Override
    public void loadSplashVideoAdInfo(final Advertisement advertisement) {
        // Ads without a video URL get no download and no callback.
        if (TextUtils.isEmpty(advertisement.getDefaultVideoUrl())) {
            return;
        }
        //以视频地址中的文件名保存
        videoFile = new File(LocalInfo.getFilePath() + "/" + advertisement.getDefaultVideoUrl().substring(advertisement.getDefaultVideoUrl().lastIndexOf('/')));
        // The file is named after the URL's last path segment, so a video already downloaded for
        // the same URL is reported at once without network access.
        if (videoFile.exists()) {
            view.onSplashVideoAdLoadSuccess(videoFile);
            return;
        }
        // defer runs the download only at subscription, on the io thread. Any exception while
        // connecting or copying becomes an error item rather than a throw.
        Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                InputStream in = null;
                OutputStream out = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) PrivacyMethod.openConnection(new URL(advertisement.getDefaultVideoUrl()));
                    in = connection.getInputStream();
                    out = new FileOutputStream(videoFile);
                    // Copies the stream in 8 KB chunks until read returns -1.
                    byte[] bytes = new byte[8 * 1024];
                    int c;
                    while ((c = in.read(bytes, 0, bytes.length)) != -1) {
                        out.write(bytes, 0, c);
                    }
                    return Observable.just(true);
                } catch (Exception e) {
                    return Observable.error(e);
                } finally {
                    // Both streams are closed whatever happened. A failure while closing is only
                    // printed and does not change the result already returned.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so clearDisposable can cancel the download.
                        videoDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Success is reported only if the file is really on disk.
                        if (videoFile.exists()) {
                            view.onSplashVideoAdLoadSuccess(videoFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes the partial file, then tries the entry after the current ad.
                        // When no entry is left, the view gets a video failure.
                        deleteVideoAdFile();
                        Advertisement advertisement = findAdvertisement(advertisementIndex);
                        if (advertisement != null) {
                            handleLoadAdSuccess(advertisement);
                        } else {
                            view.onSplashVideoADLoadFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadThirdSplashAdInfo(final Activity activity, final ViewGroup adContainer,
                                      final View skipContainer, final Advertisement advertisement, final RelativeLayout skipView) {
        // The third-party SDK is loaded on the main thread. The first countdown tick emits the
        // remaining milliseconds, the SDK's load-complete completes the stream, and a no-ad result
        // or exception becomes an error. With no event within 4000 ms, the timeout error takes the
        // fallback path.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> emitter) throws Exception {

                try {
                    // Single-element array so the listener can change it. It holds the first
                    // nonzero tick rounded up to seconds, e.g. 2300 ms gives 3, so only the first
                    // such tick is emitted.
                    final int[] imagePreLoadTime = {0};
                    adSdk = new AdSdk();
                    adSdk.loadSplashAd(activity, adContainer, skipContainer, advertisement, new CustomSplashADListener() {
                        @Override
                        public void onADClicked() {
                        }

                        @Override
                        public void onADTick(long millisUntilFinished) {
                            if (imagePreLoadTime[0] == 0 && millisUntilFinished != 0) {
                                imagePreLoadTime[0] = (int) (millisUntilFinished / 1000 + (millisUntilFinished % 1000 > 0 ? 1 : 0));
                                emitter.onNext(millisUntilFinished);
                            }
                        }

                        @Override
                        public void onADDismissed() {
                        }

                        @Override
                        public void onLoadSplashComplete() {
                            emitter.onComplete();
                        }

                        /**广告曝光回调*/
                        @Override
                        public void onADExposure() {
                            // The skip control appears once the ad is exposed.
                            skipView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onADPresent() {
                            // Ad types 6 and 20 show the skip control already on present.
                            if (advertisement != null && (advertisement.getAdType() == 6 || advertisement.getAdType() == 20)) {
                                skipView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            super.onNoAD(error);
                            // Goes to onError, which falls back to the next entry.
                            emitter.onError(new Throwable());
                        }
                    });

                } catch (Exception e) {
                    emitter.onError(new Throwable());
                }
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so clearDisposable can cancel the third-party wait.
                thirdAdDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Disposing on the first tick stops the timeout and drops later SDK events, so
                // this ad is counted only once.
                if (thirdAdDisposable != null && !thirdAdDisposable.isDisposed()) {
                    thirdAdDisposable.dispose();
                }
                //连续广告数
                AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(AdShowRuleUtils.getInstance().getSplashAdContinusShowNum() + 1);
                //展示次数
                view.onSplashADlOADSuccess();
                AdShowRuleUtils.getInstance().setSplashAdShowNum(AdShowRuleUtils.getInstance().getSplashAdShowNum() + 1);
                AdShowRuleUtils.getInstance().setSplashAdShowTime();
                // The forced display time is the remaining time rounded up to seconds, e.g. 4001
                // ms gives 5.
                advertisement.setForceShow((int) (aLong / 1000 + (aLong % 1000 > 0 ? 1 : 0)));
                view.onUpdateSplashAdView(advertisement);
            }

            @Override
            public void onError(Throwable e) {
                // Third-party failure or timeout moves to the entry after this ad, or reports
                // failure when none is left.
                if (thirdAdDisposable != null && !thirdAdDisposable.isDisposed()) {
                    thirdAdDisposable.dispose();
                }
                Advertisement advertisement = findAdvertisement(advertisementIndex);
                if (advertisement != null) {
                    handleLoadAdSuccess(advertisement);
                } else {
                    view.onSplashADLoadFail(e);
                }
            }

            @Override
            public void onComplete() {
                // Only reached when the SDK completes before any tick, since the first tick
                // disposes the subscription.
                if (thirdAdDisposable != null && !thirdAdDisposable.isDisposed()) {
                    thirdAdDisposable.dispose();
                }
                view.onSplashADLoadComplete();
            }
        });

    }

    /**
     * Lifecycle calls are forwarded only after a third-party load has created the SDK.
     */
    public void onPause(Advertisement advertisement) {
        if (adSdk != null) {
            adSdk.onPause(advertisement);
        }
    }

    public void onDestroy(Advertisement advertisement) {
        if (adSdk != null) {
            adSdk.onDestroy(advertisement);
        }
    }

    public void onResume(Advertisement advertisement) {
        if (adSdk != null) {
            adSdk.onResume(advertisement);
        }
    }

    //展示当前索引的广告
    public final void showCurrentAd() {
        // The current request's uuid is stamped on the ad before it is dispatched.
        Advertisement advertisement = findAdvertisement(advertisementIndex);
        if (advertisement != null) {
            advertisement.setAdBizUuid(adBizUuid);
            handleLoadAdSuccess(advertisement);
        } else {
            view.onSplashAdEmpty();
        }
    }

    /**
     * True once the API request has failed or an own ad has been shown.
     */
    public final boolean isAdLoaded() {
        return loadedFlags[0] || loadedFlags[1];
    }

    public final Advertisement findAdvertisement(int index) {
        // Returns null both past the end (size 2, index 2 gives null) and for a null entry.
        if (mAdvertisementList != null && mAdvertisementList.size() >= index + 1) {
            if (mAdvertisementList.get(index) != null) {
                return mAdvertisementList.get(index);
            }
        }
        return null;
    }

    public final void handleLoadAdSuccess(Advertisement advertisement) {

        int advertisementType = advertisement.getAdType();
        // A fresh ad with source 1 becomes the cached loading ad for later requests. An ad shown
        // from the cache is not stored again.
        if (advertisement.getAdTypeSource() == 1 && !usingCache) {
            SplashAdCache.getInstance().setLoadingAdvertisement(advertisement);
        }

        // These types are rendered by third-party loading through the view, and loadedFlags[1] is
        // not set for them.
        if (advertisementType == 6
                || advertisementType == 8
                || advertisementType == 20
                || advertisementType == 15
                || advertisementType == 16) {
            //交给第三方广告加载
            view.onThirdAdLoad(advertisement);
        } else {
            // Own ad: report success, mark it as loaded, then show it. The update is immediate for
            // an image, and for a video it is left to the download callback.
            view.onSplashADlOADSuccess();
            loadedFlags[1] = true;
            view.onLoadSplashAdView(advertisement, usingCache, requestStartTime);
            if (!TextUtils.isEmpty(advertisement.getDefaultVideoUrl())) {
                loadSplashVideoAdInfo(advertisement);
            } else {
                view.onUpdateSplashAdView(advertisement);
            }
            LogUtil.d(TAG, "ads handleLoadAdSuccess:");
        }
        // Moves the index forward in both branches, so fallback callbacks pick the following
        // entry.
        advertisementIndex++;
    }

    /**
     * 预先拉取
     */
    public final void preloadAppList() {
        // Fetches the app list on a long-running pool thread alongside the ad request. Network
        // errors are only printed, and a failure to schedule the task is also caught, so the ad
        // request still goes ahead.
        try {
            ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisementRepository.getAppList().remote();
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            //容错处理
            e.printStackTrace();
        }
    }

}
