package com.videogo.doorlock.doorlockusermgt;

import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface DoorLockExpiryDateContract {

    interface Presenter extends BaseContract.Presenter {
        void setExpiryDate(String deviceSerial, String userId, ExpiryDateRequest request);

        void setExpiryDateDelete(String deviceSerial, String userId, ExpiryDateRequest request, boolean isDelete);
    }

    interface View extends BaseContract.View<Presenter> {
        void setExpiryDateSuccess(ExpiryDateRequest expiryDateRequest);

        void setExpiryDateFail(VideoGoNetSDKException e);

        void setExpiryDateDeleteSuccess(ExpiryDateRequest request1, boolean quickdeleteReq);

        void setExpiryDateDeleteFail(VideoGoNetSDKException e, boolean quickDeleteReq);
    }
}
