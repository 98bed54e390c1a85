package com.videogo.doorlock.doorlockvalid;

import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface UpdateValidContract {

    interface Presenter extends BaseContract.Presenter {
        void setExpiryDate(String deviceSerial, String unitId, ExpiryDateRequest expiryDateRequest);

        void setExpiryDateUpdate(String deviceSerial, String unitId, ExpiryDateRequest expiryDateRequest);
    }

    interface View extends BaseContract.View<Presenter> {
        void updatesetExpiryDateFail(VideoGoNetSDKException e);

        void updateExpiryDateSuccess(ExpiryDateRequest expiryDate);

        void setExpiryDateFail(VideoGoNetSDKException e);

        void setExpiryDateSuccess(ExpiryDateRequest expiryDate);
    }
}
