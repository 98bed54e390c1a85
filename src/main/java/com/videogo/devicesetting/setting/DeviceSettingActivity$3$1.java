/*
 * Confirm button of the delete-device dialog. It records a delete event, then runs
 * DeleteDeviceTask on the activity's current device info. On success it opens the main tab and
 * finishes the settings activity. On failure this listener does nothing, so the settings screen
 * stays open.
 */
package com.videogo.devicesetting.setting;

import android.content.DialogInterface;

import com.videogo.devicemgt.task.DeleteDeviceTask;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;

public class DeviceSettingActivity$3$1 implements DialogInterface.OnClickListener {
    public final DeviceSettingActivity$3 clickListener;

    public DeviceSettingActivity$3$1(DeviceSettingActivity$3 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HikStat.onEvent(clickListener.activity, HikAction.DD_delete);
        new DeleteDeviceTask(clickListener.activity, new DeleteDeviceTask.OnDeleteDeviceListener() {
            @Override
            public void onDeviceDeleteSuccess() {
                ActivityUtil.goToMainTab(DeviceSettingActivity$3$1.this.clickListener.activity, true);
                // The settings activity is finished after goToMainTab, so the screen of the
                // deleted device does not remain open.
                DeviceSettingActivity$3$1.this.clickListener.activity.finish();
            }

            @Override
            public void onDeviceDeleteFail(int errorCode, String msg) {
            }
        }).execute(new DeviceInfo[]{DeviceSettingActivity.getDeviceInfo(clickListener.activity)});
    }
}
