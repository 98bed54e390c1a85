/*
 * Contract between the share-list presenter and its view. The presenter loads a page of shared
 * cameras, and the view receives either the list or the network SDK error.
 */
package com.videogo.videoshare.myshare;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public class MyShareConstract {
    public interface Presenter extends BaseContract.Presenter {

        /**
         * Requests pageSize items starting at pageStart for the given list type. The outcome
         * arrives through the view's success or fail callback.
         */
        void getMyShareList(int getType, int pageStart, int pageSize);

    }

    public interface View extends BaseContract.View<Presenter> {
        void getMyShareListSuccess(List<ShareCameraInfo> cameraInfos);

        void getMyShareListFail(VideoGoNetSDKException e);
    }
}
