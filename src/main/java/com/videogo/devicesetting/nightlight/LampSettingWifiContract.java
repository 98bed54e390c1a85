package com.videogo.devicesetting.nightlight;

import com.videogo.ui.BaseContract;

/** The story machine's breathing light page and its presenter: 0 strong, 1 normal, 2 off. */
public interface LampSettingWifiContract {

    interface Presenter extends BaseContract.Presenter {
        void setStoryMachineLight(String deviceSerial, int light);
    }

    interface View extends BaseContract.View<Presenter> {
        void onSetStoryMachineLightSuccess(int light);

        void onSetStoryMachineLightFailed(int errorCode, String errorMessage);
    }
}
