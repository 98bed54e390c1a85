/*
 * Routes the door lock to device screens owned by other modules. Each method gets a navigator
 * interface from XRouter, or uses the React Native settings navigator, and forwards only the
 * serial, device type, device info or camera list. Because it extends ActivityUtil, callers can
 * also reach that class's static helpers through this one.
 */
package com.videogo.doorlock.util;

import android.app.Activity;
import android.content.Context;

import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.parceler.Parcels;

import java.util.List;

/**
 * The door lock's ways to the device screens of other modules, through their navigators.
 */
public class ActivityUtils extends ActivityUtil {

    /** 修改设备名称 (answers with REQUEST_CODE_MODIFY_DEVICE_NAME) */
    public static void goToModifyDeviceNameActivity(Activity activity, String deviceSerial) {
        // The three trailing arguments go as null, so only the serial picks the device.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toModifyDeviceNameActivity(deviceSerial, null, null, null);
    }

    /** 设备转移 */
    public static void goToDeviceTransfterActivity(Activity activity, String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceTransfterActivity(deviceSerial);
    }

    /** 升级这一台设备 */
    public static void goToUpgradeOneDeviceActivity(Activity activity, String deviceSerial) {
        // Both flags go as false; this door lock path never sets them.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceUpgradeActivity(deviceSerial, false, false);
    }

    /** 一键添加：重置设备的说明页，从设备设置进入 */
    public static void goToResetIntroduceActivity(Activity activity, String deviceSerial, String deviceType) {
        // The true flag is the only thing that sets this entry apart from other ways into the
        // reset introduction.
        XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(deviceSerial, deviceType, true);
    }

    /** 线添加的说明页 */
    public static void goToLineConnectgIntroduceActivity(Activity activity) {
        XRouter.getRouter().create(AddDeviceNavigator.class).toLineConnectgIntroduceActivity();
    }

    /** 更多设置 */
    public static void goToDeviceMoreSettingActivity(Context context, DeviceInfo deviceInfo) {
        // The only route that hands over a whole DeviceInfo and a Context rather than a serial.
        RNDeviceSettingNavigator.startDeviceSetting(context, deviceInfo);
    }

    /** 关联摄像机：带上已关联的摄像机列表 */
    public static void goToDetectorBindCameraActivity(Activity activity, String deviceSerial, List<LinkedCamera> bindCameraList) {
        // Parcels.wrap turns the list into a Parcelable, so it can travel to the other module's
        // screen.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorBindCameraActivity(deviceSerial, Parcels.wrap(bindCameraList));
    }
}
