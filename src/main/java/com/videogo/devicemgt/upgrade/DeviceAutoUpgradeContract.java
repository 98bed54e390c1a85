package com.videogo.devicemgt.upgrade;

import com.videogo.http.bean.v3.BaseRespV3;

import io.reactivex.Observer;

/**
 * The user's automatic device upgrade setting (autoUpgrade 1 on, 2 off; timeType the time of day)
 * and how often the app may prompt for it.
 */
public interface DeviceAutoUpgradeContract {

    interface DeviceAutoUpgradeQueryListenter {
        void onDeviceAutoUpgradeQueryListenter(int autoUpgrade);
    }

    interface DeviceAutoUpgradeTipTimeListenter {
        /** @param timeout milliseconds to wait between two prompts */
        void onDeviceAutoUpgradeTipTimeListenter(int timeout);
    }

    interface Presenter {
        void configDeviceAutoUpgrade(int autoUpgrade, int timeType, Observer<BaseRespV3> listener);

        void getDeviceUpgradeTipTime(DeviceAutoUpgradeTipTimeListenter listener);

        void queryDeviceAutoUpgrade(DeviceAutoUpgradeQueryListenter listener);
    }
}
