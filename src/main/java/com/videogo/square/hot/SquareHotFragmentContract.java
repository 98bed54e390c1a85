/*
 * Declares the two sides of the hot-feed MVP pair: the Presenter starts the banner, ad and
 * channel-list requests, and the View receives their results. Every callback carries isRemote,
 * which echoes the source the request used, so the view can tell network results from local-cache
 * ones.
 */
package com.videogo.square.hot;

import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.RecommendBannerInfo;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.model.square.VideoChannelData;
import com.videogo.ui.BaseContract;

import java.util.List;

public class SquareHotFragmentContract {
    public interface View extends BaseContract.View<Presenter> {
        void handleSuccessGetBannersAndVideos(List<RecommendBannerInfo> videoBannerInfos, List<RecommendVideoInfo> squareVideoInfos, boolean isRemote);
        void handleFailGetBannersAndVideos(int errorCode, String errorDes, boolean isRemote);
        /**
         * There is no failure callback for ads; the presenter only logs those errors.
         */
        void handleSuccessGetHotAd(List<Advertisement> advertisements, boolean isRemote);
        void handleSuccessGetHotVideoList(List<VideoChannelData> data, boolean isRemote);
        void handleFailGetHotVideoList(int errorCode, String errorDes, boolean isRemote);

    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * isRemote selects the network or the local cache; isFirstLoad is forwarded to the
         * repository.
         */
        void getBannersAndVideos(boolean isRemote, boolean isFirstLoad);
        void getHotSquareAd(boolean isRemote);
        void getHotSquareVideoList(boolean isRemote);
    }
}
