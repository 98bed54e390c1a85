/*
 * Cancel button of the delete confirmation. Its click handler is empty, so clicking it only lets
 * the dialog close.
 */
package com.videogo.devicesetting.setting;

import android.content.DialogInterface;

public class DeviceSettingActivity$3$2 implements DialogInterface.OnClickListener {
    public DeviceSettingActivity$3$2(DeviceSettingActivity$3 clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
