/*
 * Updates a switch button on the device settings screen once a device switch task reports back.
 * For error code 0 it picks the button by the first argument and sets the on or off drawable from
 * the second. The codes 1, 3 and 13 match the second task argument that DeviceSettingActivity$3
 * sends for the tone, status lamp and route light switches.
 */
package com.videogo.devicesetting.setting;

import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;

/**
 * 设备开关状态切换结果回调，切换成功后更新对应的开关按钮
 */
public class DeviceSettingActivity$1 implements SwitchDeviceStatusTask.OnSwitchDeviceStatusListener {
    public final DeviceSettingActivity activity;

    public DeviceSettingActivity$1(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchResult(int status, int switchType, int errorCode) {
        // A non-zero error code returns early, so the button keeps showing its previous state.
        if (errorCode != 0) {
            return;
        }
        if (status == 1) {
            DeviceSettingActivity.createDeviceToneButton(activity)
                    .setBackgroundResource(switchType == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else if (status == 3) {
            DeviceSettingActivity.createDeviceStatusLampButton(activity)
                    .setBackgroundResource(switchType == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else if (status == 400) {
            activity.mChildLockBtn
                            .setBackgroundResource(switchType == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else if (status == 13) {
            DeviceSettingActivity.getRouteStatusLightButton(activity)
                    .setBackgroundResource(switchType == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        }
    }
}
