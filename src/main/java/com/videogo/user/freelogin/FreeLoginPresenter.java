/*
 * Loads advertisements for the free-login view. getHomePageAds makes the request through
 * AdvertisementBiz on an io thread and delivers the result on the Android main thread to the view
 * passed to the constructor. An error, a null response or a null ad list reports failure. A list
 * with at least one entry reports success with the whole list.
 */
package com.videogo.user.freelogin;

import android.content.Context;

import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.data.impl.AdvertisementBiz;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdvertisementUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FreeLoginPresenter extends BasePresenter implements FreeLoginContract.Presenter {
    public static final String TAG = "FreeLoginPresenter";
    public FreeLoginContract.View view;
    /**
     * Only the view is kept; the context is not stored.
     */
    public FreeLoginPresenter(Context context, FreeLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void getHomePageAds() {
        AdvertisementBiz biz = new AdvertisementBiz();

        AdvertisementUtil.createAdvertisementReq(120, 1);
        // subscribeOn io moves the network call off the main thread, and observeOn mainThread lets
        // the view callbacks touch the UI.
        biz.getAdvertisement(AdvertisementInfoParameter.getInstance(325,
                2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisementResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Any stream error is reported to the view as a plain failure, and the
                    // Throwable is not passed on.
                    @Override
                    public void onError(Throwable e) {
                        view.getHomePageAdsFail();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdvertisementResp resp) {
                        // A null response, or a response with no ad list, counts as a failure.
                        if (resp == null || resp.ad == null) {
                            view.getHomePageAdsFail();
                            return;
                        }

                        ArrayList<Advertisement> ads = resp.ad;
                        // An empty list reports neither success nor failure, so the view gets no
                        // callback at all in that case.
                        if (ads != null && ads.size() > 0) {
                            Advertisement homeAd = ads.get(0);
                            // Only the first ad's id is logged; the view still receives the full
                            // list.
                            LogUtil.debugLog(TAG, "INFO1425: " + ads.get(0).getAdId());

                            view.getHomePageAdsSuccess(ads);
                        }
                    }
                });

    }
}
