package com.videogo.doorlock.authentication;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface DoorLockAuthenticationContract {

    interface Presenter extends BaseContract.Presenter {
        void startAddDoorLock(String deviceId, String verifyCode);

        void stopAddDoorLock(String deviceId);

        void triggerDoorLockAuthentication(String deviceId);
    }

    interface View extends BaseContract.View {
        void triggerAuthenticationFail(int errorCode);

        void triggerAuthenticationSuccess();

        void handleAddDoorLockFail(int errorCode, String message);

        void handleAddDoorLockSuccess(DeviceInfo deviceInfo);
    }
}
