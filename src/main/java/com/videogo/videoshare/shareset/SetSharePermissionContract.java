package com.videogo.videoshare.shareset;

import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface SetSharePermissionContract {
    interface Presenter extends BaseContract.Presenter {
        void removeSharedUser(final String appShareId, int channelNo, List<String> sharedUserName);

        void removeSharedUser(final String groupId, String cameraId, List<String> sharedUserName);
    }

    interface View extends BaseContract.View<Presenter> {
        void removeSharedUserFail(VideoGoNetSDKException exception);
        void removeSharedUserSuccess();
    }
}
