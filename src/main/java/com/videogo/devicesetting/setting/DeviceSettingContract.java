package com.videogo.devicesetting.setting;

import com.videogo.ui.BaseContract;

/**
 * The device settings page (DeviceSettingActivity) and its presenter: the curtain's track, direction
 * and type, and the door bell's calls while not disturbed.
 */
public interface DeviceSettingContract {

    interface Presenter extends BaseContract.Presenter {
        void correctCurtainTrack(String deviceSerial);

        void reversalCurtainDirection(String deviceSerial);

        void configCurtainType(String deviceSerial, int type);

        /** state 1 lets the bell's calls through while not disturbed, 0 holds them. */
        void callingNoDisturb(String deviceSerial, int state);
    }

    interface View extends BaseContract.View<Presenter> {
        void onCorrectCurtainTrackResult(boolean isSuccess);

        void onReversalCurtainDirectionResult(boolean isSuccess);

        void onConfigCurtainTypeResult(boolean isSuccess);

        void callingNoDisturbSuccess(int enable);
    }
}
