/*
 * Defines the contract between the LAN device list's view and its presenter. The presenter logs in
 * to a found device and queries its abilities, and reports each outcome back through the matching
 * success or failure callback on the view.
 */
package com.videogo.add.personal.landevice;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceInfo;
import com.videogo.ui.BaseContract;

/** The LAN device list: logging in to a found device and reading its channels' abilities. */
public class LanDeviceListContract {

    public interface View extends BaseContract.View<Presenter> {

        void onLoginSuccess(NET_DVR_DEVICEINFO_V30 deviceInfo, int loginId, String loginPwd);

        void onLoaginFailed(int errorCode, String loginPwd);

        void onGetDeviceAbilitySuccess(LanDeviceInfo lanDeviceInfo);

        void onGetDeviceAbilityFailed(int errorCode, String szCapalilities);
    }

    public interface Presenter extends BaseContract.Presenter {

        void login(LanDeviceInfo lanDeviceInfo, String userName, String password);

        void getAvility(DeviceInfoEx deviceInfoEx);
    }
}
