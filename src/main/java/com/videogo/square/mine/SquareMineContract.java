/*
 * Pairs a presenter interface for loading, deleting and cancelling square shares with a view
 * interface that gets one success and one failure callback per request. The delete and cancel
 * failure callbacks also carry the share, so the view can tell which item failed.
 */
package com.videogo.square.mine;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.SquareShareInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public class SquareMineContract {

    public interface Presenter extends BaseContract.Presenter {

        /**
         * Results come back through getSquareShareListSuccess or getSquareShareListFail, not as a
         * return value.
         */
        void getSquareShareList(int start, int count);

        void deleteSquareShare(SquareShareInfo shareInfo);
        void cancelSquareShare(SquareShareInfo shareInfo);
    }

    public interface View extends BaseContract.View<Presenter> {

        void getSquareShareListSuccess(List<SquareShareInfo> infoList);
        void getSquareShareListFail(VideoGoNetSDKException e);
        void deleteSquareShareSuccess(SquareShareInfo shareInfo);
        void deleteSquareShareFail(SquareShareInfo shareInfo, VideoGoNetSDKException e);
        void cancelSquareShareSuccess(SquareShareInfo shareInfo);
        void cancelSquareShareFail(SquareShareInfo shareInfo, VideoGoNetSDKException e);
    }
}
