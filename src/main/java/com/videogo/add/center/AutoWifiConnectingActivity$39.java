/*
 * Checked-change listener that reports each toggle of its compound button as a stat event, tagged
 * with the device id read from the activity's configuration parameters at the moment of the
 * change.
 */
package com.videogo.add.center;

import android.widget.CompoundButton;

import com.videogo.stat.HikStat;

public class AutoWifiConnectingActivity$39 implements CompoundButton.OnCheckedChangeListener {
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$39(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // separate stat events for the checked and unchecked state
        HikStat.onEvent(isChecked ? 16358 : 16359, AutoWifiConnectingActivity.getConfigParam(this.activity).getDeviceId());
    }
}
