/*
 * Loads the advertisement shown on the home page when the user has no devices, and displays it in
 * a React Native card placed inside a FrameLayout. getNoDeviceAd requests the ads asynchronously
 * and reports them to a listener. loadNoDeviceAd uses that listener to build the card once per
 * screen and to reload it with new ads on later calls. The card view is kept in a field of the
 * singleton and moved between containers, and removeNoDeviceAd detaches it while keeping it for
 * reuse.
 */
package com.videogo.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePageNoDeviceAdPresenter extends BasePresenter {
    private static HomePageNoDeviceAdPresenter instance;
    private static final String logTag = HomePageNoDeviceAdPresenter.class.getSimpleName();
    public static String getLogTag() {
        return logTag;
    }
    private EZReactCardView cardView;
    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static HomePageNoDeviceAdPresenter getInstance() {
        if(instance == null) {
            synchronized (HomePageNoDeviceAdPresenter.class) {
                if(instance == null) {
                    instance = new HomePageNoDeviceAdPresenter();
                }
            }
        }
        return instance;
    }

    public void getNoDeviceAd(final OnGetNoDeviceAdListener adListener) {
        AdvertisementInfoParameter advertisementInfoParameter = AdvertisementInfoParameter.getInstance(326, 2);
        // The request runs on the long thread pool through subscribeAsync. onNext forwards the
        // list and onError forwards the failure, each only when a listener was given.
        subscribeAsync(AdvertisementRepository.getAdvertisement(advertisementInfoParameter).rxRemote(),
                new Observer<List<Advertisement>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Advertisement> advertisements) {
                        if(adListener != null) {
                            adListener.onResult(advertisements);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(adListener != null) {
                            adListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                ThreadManager.getLongPool().getThreadPool());
    }

    public interface OnGetNoDeviceAdListener{
        void onResult(List<Advertisement> receiveAdvertisement);
        void onError(Throwable e);
    }

    /**
     * Returns true only when both the camera resource list and the AI resource list are empty; one
     * non-empty list is enough to return false.
     */
    public boolean isNoResource(){
        List<CameraResourceInfo> resourceInfosList = CameraGroupHelper.INSTANCE.getAllCameraResourceInfos();
        List<AiResourceInfo> aiResourceInfos = CameraGroupHelper.INSTANCE.getAllAiResourceInfos();
        if(CollectionUtil.isEmpty(resourceInfosList) && CollectionUtil.isEmpty(aiResourceInfos)){
           return true;
        }
        return false;
    }

    public void loadNoDeviceAd(final FrameLayout root ,final HomePageDevieListStatusVM vm){
        final Context context = root.getContext();
        // Nothing is requested unless the view model asks for the ad.
        if(vm.isShowNoDeviceAd){
            getInstance().getNoDeviceAd(new OnGetNoDeviceAdListener() {
                @Override
                public void onResult(List<Advertisement> receiveAdvertisement) {
                    // An empty or null result leaves the container and any existing card
                    // untouched.
                    if(!CollectionUtil.isEmpty(receiveAdvertisement)){
                        // The first result for a screen creates the card. Later results on that
                        // screen reload the same card with the same biz, entry and session plus
                        // the new ad JSON, instead of building a new view.
                        if(cardView == null || cardView.getContext() != context){
                            // A new card's initial properties carry the ad list as JSON and the
                            // isAdv flag set to 1. The bean also carries the server address,
                            // session, client version and network type.
                            RestfulBaseInfo baseInfo = RestfulBaseInfo.getInstance();
                            Bundle initialProperties = new Bundle();
                            initialProperties.putInt("isAdv",1);
                            initialProperties.putString("advertisement",new Gson().toJson(receiveAdvertisement));
                            final EZReactCardBean bean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                                    "EzMallTreferralTraffic","index", GlobalVariable.SESSION_ID.get(),null,null,baseInfo.getClientVersion(),
                                    baseInfo.getNetType(),initialProperties);
                            cardView = EZReactCardView.initCard(context,bean);
                        }else {
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("biz","EzMallTreferralTraffic");
                            writableMap.putString("entry","index");
                            writableMap.putString("advertisement",new Gson().toJson(receiveAdvertisement));
                            writableMap.putInt("isAdv",1);
                            writableMap.putString("sessionId",GlobalVariable.SESSION_ID.get());
                            cardView.reloadDevice(writableMap);
                        }
                        // The container is emptied first, then the card is detached from any
                        // previous parent, because Android lets a view have only one parent and
                        // addView would otherwise throw.
                        root.removeAllViews();
                        ViewParent parent = cardView.getParent();
                        if(parent instanceof ViewGroup){
                            final ViewGroup viewGroup = (ViewGroup)parent;
                            viewGroup.removeView(cardView);
                        }
                        root.addView(cardView);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged, and an earlier card stays where it was.
                    LogUtil.d(getLogTag(), "onError : " + e.getMessage());
                }
            });
        }
    }

    /**
     * Detaches the card only when its parent is a FrameLayout. The cardView field is kept, so a
     * later load on the same screen reloads that card instead of building a new one.
     */
    public void removeNoDeviceAd(){
        if(cardView != null){
            ViewParent parent = cardView.getParent();
            if(parent instanceof FrameLayout){
                FrameLayout fl = (FrameLayout)parent;
                fl.removeView(cardView);
            }
        }
    }
}
