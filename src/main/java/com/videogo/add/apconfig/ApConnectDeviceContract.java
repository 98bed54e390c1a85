/*
 * The MVP contract for the AP connect-device screen. The presenter checks the device's Wi-Fi
 * connection, runs the HAP configuration and logs in to the device. The view receives success or
 * failure callbacks with an error code and a text.
 */
package com.videogo.add.apconfig;

import com.videogo.ui.BaseContract;

public class ApConnectDeviceContract {
    public interface View extends BaseContract.View<Presenter> {
        /**
         * Failure callbacks carry both an int error code and a text, so the view can react to the
         * code and show the text.
         */
        void onConfigDeviceWifiFailed(int ErrorCode, String interpreter);

        void onConfigDeviceWifiSuccess();

        void onIpCheckSuccess();

        void onIpchekFailed(int errorCodeInt, String interpreter);
    }

    public interface Presenter extends BaseContract.Presenter {
        void checkWifiConnected(String deviceId, String verifyCode, boolean is5G);

        void hapConfig(String deviceId, String wifiName, String wifiPwd);

        void loginDevice(String wifiName, String oldName, String oldPwd, String newName, String newPwd);
    }
}
