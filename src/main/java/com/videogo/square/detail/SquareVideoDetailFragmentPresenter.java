/*
 * Loads a square video's details, its recommendation list and two detail-page ads, and reports
 * each outcome to the view given at construction. Every request goes through the inherited
 * subscribeAsync with an inline Observer, and only onNext and onError do any work. Failures are
 * turned into an error code and description: a VideoGoNetSDKException supplies its own, and any
 * other error gives 99999 and null. Both ad requests share one method keyed by ad position, and
 * that position decides which view callback gets the result. A recommendation-click report is also
 * sent, but its result is not passed on.
 */
package com.videogo.square.detail;

import com.videogo.biz.BizFactory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.http.data.IAdvertisementBiz;
import com.videogo.model.square.SquareRecommendInfo;
import com.videogo.square.http.ISquareBiz;
import com.videogo.ui.BasePresenter;
import com.videogo.utils.AdvertisementUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SquareVideoDetailFragmentPresenter extends BasePresenter implements SquareVideoDetailFragmentContract.Presenter {

    /**
     * Receives every success and failure callback; set once in the constructor and never replaced.
     */
    public SquareVideoDetailFragmentContract.View view;
    public ISquareBiz squareBiz;
    public IAdvertisementBiz advertisementBiz;


    /**
     * Both biz objects are looked up from BizFactory by interface, so requests always go through
     * those factory instances.
     */
    public SquareVideoDetailFragmentPresenter(SquareVideoDetailFragmentContract.View squareVideoDetailFragmentView){
        this.view = squareVideoDetailFragmentView;
        squareBiz = BizFactory.create(ISquareBiz.class);
        advertisementBiz = BizFactory.create(IAdvertisementBiz.class);
    }

    @Override
    public void getSquareVideoInfo(String videoId) {
        subscribeAsync(squareBiz.getSquareVideoInfo(videoId), new Observer<SquareVideoInfoResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SquareVideoInfoResp resp) {
                // The response is handed to the view unchanged, with no null or content check
                // here.
                view.handleSuccessGetSquareVideoInfo(resp);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only VideoGoNetSDKException carries a server code and description; other errors
                // such as timeouts fall back to code 99999 with no description.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                    view.handleFailGetSquareVideoInfo(exception.getErrorCode(), exception.getResultDes());
                } else {
                    view.handleFailGetSquareVideoInfo(99999, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getSquareRecommendInfo(String videoId, int count) {
        // The count is passed straight to the request, so any limits on it are left to ISquareBiz.
        subscribeAsync(squareBiz.getSquareRecommendInfo(videoId,count), new Observer<ArrayList<SquareRecommendInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<SquareRecommendInfo> retList) {
                view.handleSuccessGetSquareRecommendInfo(retList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Same mapping as the video-info error path, written inline: a non-SDK error gives
                // code 99999 and a null description.
                VideoGoNetSDKException exception = e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : null;
                view.handleFailGetGetSquareRecommendInfo(exception != null ? exception.getErrorCode() : 99999, exception != null ? exception.getResultDes() : null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void postSquareRecommendClick(String videoId, String isClick, String type) {
        // The second argument is always the literal "1". All callbacks are empty, so neither
        // success nor failure of this report ever reaches the view.
        subscribeAsync(squareBiz.postSquareRecommendClick(videoId, "1", isClick, type), new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp retList) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getSquareCommentAd() {
        // 312 is also tested inside getSquareDetailAd's callbacks, so changing it here alone would
        // stop results from reaching the comment-ad callbacks.
        getSquareDetailAd(312);
    }

    @Override
    public void getSquareBottomAd() {
        // 319 must match the bottom-ad checks in getSquareDetailAd in the same way.
        getSquareDetailAd(319);

    }

    /**
     * adPosition is final so the anonymous Observer can read it to route the result; a position
     * other than 312 or 319 gets no view callback at all.
     */
    public void getSquareDetailAd(final int adPosition) {
        AdvertisementReq req = AdvertisementUtil.createAdvertisementReq(adPosition, 0);
        subscribeAsync(advertisementBiz.getAdvertisement(req), new Observer<AdvertisementResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvertisementResp resp) {
                // Only the first ad is delivered. A null or empty ad list produces neither a
                // success nor a failure callback, so the view hears nothing.
                if(resp.ad != null && resp.ad.size() > 0){
                    if(adPosition == 312){
                        view.handleSuccessGetSquareCommentAd(resp.ad.get(0));
                    } else if(adPosition == 319){
                        view.handleSuccessGetSquareBottomAd(resp.ad.get(0));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                VideoGoNetSDKException exception = e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : null;
                // Errors are routed by the same position test as successes, with the same fallback
                // of 99999 and null for non-SDK exceptions.
                if(adPosition == 312){
                    view.handleFailGetSquareCommentAd(exception != null ? exception.getErrorCode() : 99999, exception != null ? exception.getResultDes() : null);
                } else if(adPosition == 319){
                    view.handleFailGetSquareBottomAd(exception != null ? exception.getErrorCode() : 99999, exception != null ? exception.getResultDes() : null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
