/*
 * Fetches the home page's second-floor advertisement once and puts the first ad of the response
 * into the home page view model. The request runs on the long thread pool, and its result is
 * delivered on the Android main thread, where the view model's observable field is set.
 */
package com.videogo.home.presenter;

import com.videogo.adparam.AdDclogInfo;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ThreadManager;
import com.videogo.utils.AdModuleDcLogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePageSecondAdPresenter extends BasePresenter {
    private static HomePageSecondAdPresenter instance;

    /**
     * Lazily creates the single instance with a double null check around a class lock.
     */
    public static HomePageSecondAdPresenter getInstance() {
        if(instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if(instance == null) {
                    instance = new HomePageSecondAdPresenter();
                }
            }
        }
        return instance;
    }

    public void getSecondAd(final HomePageVM vm) {
        // Returns without a request when HomePageUtils already holds a second-floor ad.
        if(HomePageUtils.getInstance().getSecondFloorAd() != null){
            return;
        }
        AdvertisementInfoParameter advertisementInfoParameter = AdvertisementInfoParameter.getInstance(398, 5);
        // Logs the request with the same 398 that selects the ad slot in the request parameter.
        AdModuleDcLogUtil.adRequestLog(new AdDclogInfo.AdDclogBuilder().setAdPosition("398").build());
        long startTimer = System.currentTimeMillis();
        AdvertisementRepository.getAdvertisement(advertisementInfoParameter).rxRemote().
                subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Advertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Advertisement> receiveAdvertisement) {
                        // Only the first ad of a non-empty list is used; an empty list or any
                        // error leaves the field unchanged.
                        if(!CollectionUtil.isEmpty(receiveAdvertisement)) {
                            vm.advertisementObservableField.set(receiveAdvertisement.get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
