/*
 * Fetches the hot-feed data for SquareHotFragmentContract.View through the repositories'
 * DataRequest objects. Each of the three methods picks rxRemote or rxLocal from its isRemote flag,
 * runs the request on the io scheduler, delivers the result on the Android main thread and calls
 * back the view with the same isRemote. Empty results count as failures: both banner and video
 * lists empty, or an empty channel list, produce error code 400001 with an empty description, as
 * does any error that is not a VideoGoNetSDKException. Ad errors are only logged, and a null ad
 * list reaches the view as an empty list.
 */
package com.videogo.square.hot;

import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.square.SquareRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.SquareVideoRecommendData;
import com.videogo.model.square.VideoChannelData;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdvertisementUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SquareHotFragmentPresenter extends BasePresenter implements SquareHotFragmentContract.Presenter {
    private SquareHotFragmentContract.View view;
    private LocalInfo localInfo;

    public SquareHotFragmentPresenter(SquareHotFragmentContract.View view) {
        this.view = view;
        localInfo = LocalInfo.getInstance();
    }


    @Override
    public void getBannersAndVideos(final boolean isRemote, boolean isFirstLoad) {
        // The request is built once and then run from either source; the first-load flag and the
        // device hardware code are passed to the repository.
        DataRequest<SquareVideoRecommendData, VideoGoNetSDKException> request = SquareRepository.getSquareVideoRecommend(isFirstLoad, localInfo.getHardwareCode());
        (isRemote ? request.rxRemote() : request.rxLocal())
                .subscribeOn(Schedulers.io())    //事件产生的线程
                .observeOn(AndroidSchedulers.mainThread())    //事件消费的线程
                .subscribe(new Observer<SquareVideoRecommendData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SquareVideoRecommendData data) {
                        //广场热点操作
                        if (CollectionUtil.isEmpty(data.banners) && CollectionUtil.isEmpty(data.videoes)) {
                            view.handleFailGetBannersAndVideos(400001, "", isRemote);
                        } else {
                            view.handleSuccessGetBannersAndVideos(data.banners, data.videoes, isRemote);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof VideoGoNetSDKException) {
                            VideoGoNetSDKException ele = (VideoGoNetSDKException) e;
                            // SDK errors keep their own code and description, which the fragment
                            // logs and passes to its toast.
                            view.handleFailGetBannersAndVideos(ele.getErrorCode(), ele.getResultDes(), isRemote);
                        } else {
                            view.handleFailGetBannersAndVideos(400001, "", isRemote);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取Square解决方案下的广告数据
     */
    public void getHotSquareAd(final boolean isRemote) {
        // AdvertisementUtil builds the request parameters, and the repository call below receives
        // its fields one by one.
        AdvertisementReq req = AdvertisementUtil.createAdvertisementReq(316, 0);
        DataRequest<List<Advertisement>, VideoGoNetSDKException> request = AdvertisementRepository.
                getAdvertisement(req.adType, req.pt, req.w, req.h, req.sw, req.sh, req.tp, req.brd, req.sn, req.nop, req.tm, req.myFeatureCode);

        (isRemote ? request.rxRemote() : request.rxLocal())
                .subscribeOn(Schedulers.io())    //事件产生的线程
                .observeOn(AndroidSchedulers.mainThread())    //事件消费的线程
                .subscribe(new Observer<List<Advertisement>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Advertisement> advertisements) {
                        List<Advertisement> data = advertisements;
                        // A null list becomes an empty one, so the view never receives null.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        view.handleSuccessGetHotAd(data, isRemote);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback on failure, so the adapter keeps whatever ads
                        // it already has.
                        e.printStackTrace();
                        if (e instanceof VideoGoNetSDKException) {
                            VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                            LogUtil.debugLog("SquareHotFragmentPresenter", "getHotSquareAd:" + exception.getResultDes() + ", errorCode:" + exception.getErrorCode());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取广场热点列表封面的频道数据
     */
    public void getHotSquareVideoList(final boolean isRemote) {
        // The request takes no arguments, so the same channel-list request serves both sources.
        DataRequest<List<VideoChannelData>, VideoGoNetSDKException> request = SquareRepository.getVideoChannelData();
        (isRemote ? request.rxRemote() : request.rxLocal())
                .subscribeOn(Schedulers.io())    //事件产生的线程
                .observeOn(AndroidSchedulers.mainThread())    //事件消费的线程
                .subscribe(new Observer<List<VideoChannelData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<VideoChannelData> videoSquareData) {
                        //广场列表操作
                        if (CollectionUtil.isEmpty(videoSquareData)) {
                            view.handleFailGetHotVideoList(400001, "", isRemote);
                        } else {
                            view.handleSuccessGetHotVideoList(videoSquareData, isRemote);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof VideoGoNetSDKException) {
                            VideoGoNetSDKException ele = (VideoGoNetSDKException) e;
                            view.handleFailGetHotVideoList(ele.getErrorCode(), ele.getResultDes(), isRemote);
                        } else {
                            view.handleFailGetHotVideoList(400001, "", isRemote);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
