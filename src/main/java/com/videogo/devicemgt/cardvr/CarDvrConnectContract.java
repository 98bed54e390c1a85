package com.videogo.devicemgt.cardvr;

import com.videogo.ui.BaseContract;

/**
 * Adding a car recorder (CarDvrConnectActivity) and its presenter: the recorder joins the account,
 * then the phone joins the recorder's Wi-Fi.
 */
public interface CarDvrConnectContract {

    interface Presenter extends BaseContract.Presenter {
        void addCarDvrInfo(String deviceSerial, String model, String name, String ssid, String verificationCode);

        void startSwitchNetwork(String ssid, String password);

        void stopSwitchNetwork();
    }

    interface View extends BaseContract.View<Presenter> {
        void handleAddCarDvrInfoSuccess();

        void handleAddCarDvrInfoFail(int errorCode);

        void handleSwitchNetworkSuccess();

        void handleSwitchNetworkFail(int reason);
    }
}
