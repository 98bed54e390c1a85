/*
 * Couples the channel video list screen with its presenter: the presenter fetches one page of a
 * channel's videos, and the view receives either the response or the network exception.
 */
package com.videogo.square.channel;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareChannelVideoListResp;
import com.videogo.ui.BaseContract;

public class ChannelListFragmentContract {

    public interface View extends BaseContract.View<Presenter> {

        void getSquareChannelVideoListSuccess(SquareChannelVideoListResp data);

        void getSquareChannelVideoListFail(VideoGoNetSDKException e);

    }

    public interface Presenter extends BaseContract.Presenter {

        void getSquareChannelVideoList(String channelId, int pageNum, int pageSize);

    }

}
