/*
 * Defines how the configuration screen and its presenter talk: the presenter takes device and
 * Wi-Fi credentials, and the view hears of progress, success or the stage at which it failed.
 */
package com.videogo.add.hotpot;

import com.videogo.ui.BaseContract;

public class ToolsHotPotConfigContract {

    public interface View extends BaseContract.View<Presenter> {

        /**
         * Receives the seconds left as text, for example "61".
         */
        void showLoading(String time);

        void showError(ERROR_STATUS errorStatus, int errorCode, String errorMsg);

        void showSuccess();
    }

    public interface Presenter extends BaseContract.Presenter {

        void configWifiInfo(String deviceSerial, String loginPwd, String wifiPwd, String wifiEcode, String connectName, String contectPwd);

        void destroy();

        /**
         * 获取热点名称
         */
        String getHotPotSSid();
    }

    /**
     * The stage passed to showError along with the error code; OVERTIME arrives with code 0.
     */
    public enum ERROR_STATUS {
        HOT_POT_DISCONNECTED,
        DEVICE_NOT_FOUND,
        LOGIN_FAILED,
        SEND_WIFI_FAILED,
        GET_STATUS_FAILED,
        SUCCESS,
        OVERTIME,
    }
}
