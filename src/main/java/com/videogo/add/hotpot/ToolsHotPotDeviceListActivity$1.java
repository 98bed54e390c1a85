/*
 * Row-click handler for ToolsHotPotDeviceListActivity that passes the chosen device to
 * AutoWifiNetConfigActivity.
 */
package com.videogo.add.hotpot;

import android.os.Bundle;

import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.model.v3.device.DeviceInfo;

public class ToolsHotPotDeviceListActivity$1 implements DeviceAdapter.OnItemClickListener{
    public final ToolsHotPotDeviceListActivity activity;

    public ToolsHotPotDeviceListActivity$1(ToolsHotPotDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DeviceInfo deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        // No verify code is read from the device, so an empty string is sent under this key.
        bundle.putString("com.videogo.EXTRA_VERIFY_CODE", "");
        bundle.putString("com.videogo.EXTRA_DEVICE_TYPE", deviceInfo.getDeviceType());
        bundle.putBoolean("com.videogo.ADD_FROM_QRCODE", true);
        bundle.putInt("com.videogo.EXTRA_FROM_ACTIVITY", 3);
        // The list screen is the starting activity, and the bundle carries serial, type and the
        // flags above.
        AutoWifiNetConfigActivity.lunch(activity, bundle, null);
    }
}
