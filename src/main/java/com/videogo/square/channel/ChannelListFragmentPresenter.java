/*
 * Loads one page of a channel's videos from SquareChannelVideoRepository with a remote
 * asynchronous request and reports the outcome to the contract view given at construction. Exactly
 * one of the view's two callbacks is called per request, depending on whether the listener gets
 * onResult or onError.
 */
package com.videogo.square.channel;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.square.SquareChannelVideoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareChannelVideoListResp;
import com.videogo.ui.BasePresenter;

public class ChannelListFragmentPresenter extends BasePresenter implements ChannelListFragmentContract.Presenter {

    public ChannelListFragmentContract.View contractView;

    public ChannelListFragmentPresenter(Context context, ChannelListFragmentContract.View contractView) {
        this.contractView = contractView;
    }

    @Override
    public void getSquareChannelVideoList(String channelId, int pageNum, int pageSize) {
        // asyncRemote returns at once; the result arrives later through the listener, so callers
        // must not expect the view to be updated when this method returns.
        SquareChannelVideoRepository.getSquareChannelVideoList(channelId, pageNum, pageSize)
                .asyncRemote(new AsyncListener<SquareChannelVideoListResp, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's error handling runs before the view is told about
                        // the failure.
                        super.onError(e);
                        contractView.getSquareChannelVideoListFail(e);
                    }

                    @Override
                    public void onResult(SquareChannelVideoListResp data, From from) {
                        // The data goes to the view whatever From source the result is reported
                        // with.
                        contractView.getSquareChannelVideoListSuccess(data);
                    }
                });

    }
}
