package com.videogo.doorlock.doorlockvalid;

import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface AddValidContract {

    interface Presenter extends BaseContract.Presenter {
        void setExpiryDate(String deviceId, String index, ExpiryDateRequest expiryDateRequest);
    }

    interface View extends BaseContract.View<Presenter> {
        void setExpiryDateSuccess(ExpiryDateRequest request);

        void setExpiryDateFail(VideoGoNetSDKException e);
    }
}
