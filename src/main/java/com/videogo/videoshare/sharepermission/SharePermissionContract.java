/*
 * Declares the presenter and view pair for a share-permission screen. The presenter loads a
 * channel's friend-share permission and service info, and sets the encryption flag either for the
 * whole channel or for one shared user. The view receives each success or failure.
 */
package com.videogo.videoshare.sharepermission;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface SharePermissionContract {
    interface Presenter extends BaseContract.Presenter {
        void loadFriendSharePermission(String deviceSerial, int channelNo);
        void loadServiceInfo(String serialNo, int channelNo);
        void setSharePermission(String deviceSerial, int channelNo, int isEncrypted);
        /**
         * The same encryption flag as setSharePermission, applied only to the user named by
         * shareName; it answers through the setSharedUserPermission callbacks.
         */
        void setSharedUserPermission(String serial, int channelNo, String shareName, int isEncrypted);
    }

    interface View extends BaseContract.View<Presenter> {
        void displayShareCameraInfoPermission(ShareCameraInfo shareCameraInfo);
        void getServiceInfoFail();
        void getServiceInfoSuccess(ServiceInfo serviceInfo);
        void loadFriendShareFailedPermission();
        void setSharePermissionFail(VideoGoNetSDKException e);
        void setSharePermissionSuccess();
        void setSharedUserPermissionFail(VideoGoNetSDKException e);
        void setSharedUserPermissionSuccess();
    }
}
