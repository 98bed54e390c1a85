/*
 * Pairs the door lock detail screen's presenter with its view: each presenter method takes a
 * DeviceInfo and starts a request, and the view receives the result through the matching success
 * or failure callback.
 */
package com.videogo.doorlock;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public interface DoorLockDetailContract {

    interface View extends BaseContract.View<Presenter> {

        void showUpgradeDialog(String deviceSerial);

        void getOpenDoorRecordSuccess(List<OpenDoorRecordInfo> records);

        void getOpenDoorRecordFail(int errorCode);

        /**
         * The open value is the one passed to switchDoorReminderStatus, echoed back so the view
         * knows which way the switch went.
         */
        void switchDoorReminderStatusSuccess(int open);

        void switchDoorReminderStatusFail(int open, int errorCode);
    }

    interface Presenter extends BaseContract.Presenter {

        void checkForUpdate(DeviceInfo deviceInfo);

        void getOpenDoorRecord(DeviceInfo deviceInfo);

        void switchDoorReminderStatus(DeviceInfo deviceInfo, int open);
    }
}
