/*
 * Defines the two sides of the Wi-Fi configuration screen. The presenter receives one request
 * carrying the network and device credentials. It reports the network switch, its success or
 * failure, and the device configuration result back through the View callbacks.
 */
package com.videogo.add.wificonfig;

import com.videogo.ui.BaseContract;

public class AutoWifiNetConfigContract {
    public interface View extends BaseContract.View<Presenter> {
        void onChangingWifi();

        void onChangeingWifiEnd();

        /**
         * Receives whether the target network was seen during the switch.
         */
        void onConnectWifiSuccess(boolean isWeakWifi);

        void onConnectWifiFailed(int response, String detailInfo, boolean isWeakWifi);

        void onConfigDeviceWifiSuccess();

        void onConfigDeviceWifiFailed(int iot, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {

        /**
         * 切换wifi
         *
         * @param useAp true-ap   false-login device
         */
        void connectWifi(String ssid, String password,
                         String wifiDeviceSerial, String wifiDeviceVC, String wifiDeviceUser,
                         String wifiDevicePwd, boolean useAp);
    }
}
