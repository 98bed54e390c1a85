package com.videogo.add.configdevice;

import com.videogo.ui.BaseContract;

public class ConfigDeviceNameContract {

    /** Callbacks of the naming step: the names to suggest and the outcome of the rename. */
    public interface View extends BaseContract.View<Presenter> {

        void onGetRecommendDeviceNamesSuccess(String[] deviceNameList);

        void onGetRecommendDeviceNamesFailed(int errorCode, String description);

        void onModifyDeviceNameSuccess();

        void onModifyDeviceNameFailed(int errorCode, String description);
    }

    public interface Presenter extends BaseContract.Presenter {

        /** Fetches the names suggested for this device type. */
        void getRecommendDeviceNames(String deviceType);

        /** Renames the device; isChild for a device under a hub. */
        void modifyDeviceName(String deviceSerial, String name, boolean isChild);
    }
}
