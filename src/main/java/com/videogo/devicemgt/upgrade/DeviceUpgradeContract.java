package com.videogo.devicemgt.upgrade;

/**
 * The automatic device upgrade prompt: the user turns automatic upgrades on for a time of day
 * (1 before dawn, 2 morning, 3 afternoon, 4 night).
 */
public interface DeviceUpgradeContract {

    interface View {
        void handleDeviceUpgradeSuccess();

        void handleDeviceUpgradeFail(int errorCode);
    }

    interface Presenter {
        void startDeviceUpgrade(int autoUpgrade, int timeType);
    }
}
