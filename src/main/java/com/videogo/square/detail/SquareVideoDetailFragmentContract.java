/*
 * Declares the presenter and view contracts for the square video detail screen. The presenter
 * exposes five calls, and the view has one success and one failure callback for each of the four
 * fetches. postSquareRecommendClick has no callback pair.
 */
package com.videogo.square.detail;

import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.SquareRecommendInfo;
import com.videogo.ui.BaseContract;

public class SquareVideoDetailFragmentContract {
    public interface Presenter extends BaseContract.Presenter{

        void getSquareVideoInfo(String squareId);

        void getSquareRecommendInfo(String squareEndId, int range);

        void postSquareRecommendClick(String recommendType, String sourceId, String videoId);

        void getSquareBottomAd();

        void getSquareCommentAd();

    }

    public interface View extends BaseContract.View<Presenter> {

        void handleSuccessGetSquareVideoInfo(SquareVideoInfoResp value);

        /**
         * Every failure callback receives an int code and a message string in place of a result.
         */
        void handleFailGetSquareVideoInfo( int code, String errorMessage);

        void handleSuccessGetSquareRecommendInfo(java.util.ArrayList<SquareRecommendInfo> value);

        void handleFailGetGetSquareRecommendInfo(int code, String errorMessage);

        void handleSuccessGetSquareBottomAd(Advertisement detail);

        void handleFailGetSquareBottomAd(int code, String errorMessage);

        void handleSuccessGetSquareCommentAd(Advertisement detail);

        void handleFailGetSquareCommentAd( int code, String errorMessage);

    }
}
