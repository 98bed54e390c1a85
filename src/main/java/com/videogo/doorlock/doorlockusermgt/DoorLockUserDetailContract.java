/*
 * The presenter and view interfaces for the door lock user detail screen. The presenter takes
 * avatar upload and user or card deletion requests. The view receives one success and one failure
 * callback for each of these three actions.
 */
package com.videogo.doorlock.doorlockusermgt;

import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

import java.io.File;

public class DoorLockUserDetailContract {

    public interface Presenter extends BaseContract.Presenter {

        void upLoadAvatra(File file, String deviceId,String userId,String appUrl);

        /**
         * User deletion and card deletion are reported through separate callback pairs on the
         * view.
         */
        void deleteDoorLockUser(String deviceSerial, DoorLockUser doorLockUser);
        void deleteDoorLockCard(String deviceSerial, DoorLockUser mDoorLockUser);

    }

    public interface View extends BaseContract.View<DoorLockUserDetailContract.Presenter> {
        /**
         * On success the upload hands back the app url and user id that the presenter was given.
         * The failure callback carries no details.
         */
        void upLoadAvatraSuccess(String appUrl, String userId);

        void upLoadAvatraFail();

        void deleteDoorLockUserSuccess(DoorLockUser doorLockUser);
        void deleteDoorLockCardSuccess(DoorLockUser doorLockUser);

        /**
         * Deletion failures receive both the exception and the affected user, so the view can tell
         * which user failed.
         */
        void deleteDoorLockUserFail(VideoGoNetSDKException e, DoorLockUser doorLockUser);
        void deleteDoorLockCardFail(VideoGoNetSDKException e, DoorLockUser doorLockUser);
    }

}
