/*
 * Contract between the share list screen and its presenter: the presenter fetches a page by offset
 * and limit, and the view receives either that page's SharedCameraInfo list or the
 * VideoGoNetSDKException.
 */
package com.videogo.videoshare.myshare;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public class OtherShareConstract {
    public interface Presenter extends BaseContract.Presenter{
        void getMySharedList(int offset, int limit);
    }

    public interface View extends BaseContract.View<OtherShareConstract.Presenter>{
        void getMySharedListSuccess(List<SharedCameraInfo> cameraInfos);
        void getMySharedListFail(VideoGoNetSDKException e);
    }

}
