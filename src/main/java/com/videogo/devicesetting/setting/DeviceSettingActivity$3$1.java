package com.videogo.devicesetting.setting;

import android.content.DialogInterface;

import com.videogo.devicemgt.task.DeleteDeviceTask;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;

public class DeviceSettingActivity$3$1 implements DialogInterface.OnClickListener {
    public final DeviceSettingActivity$3 this$0;

    public DeviceSettingActivity$3$1(DeviceSettingActivity$3 clickListener) {
        this.this$0 = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs from the delete dialog's confirm button. The event is logged before the delete
        // starts, even if the delete later fails.
        HikStat.onEvent(this$0.activity, HikAction.DD_delete);
        new DeleteDeviceTask(this$0.activity, new DeleteDeviceTask.OnDeleteDeviceListener() {
            @Override
            public void onDeviceDeleteSuccess() {
                // After a successful delete, go to the main tab and finish this page, whose device
                // no longer exists.
                ActivityUtil.goToMainTab(DeviceSettingActivity$3$1.this.this$0.activity, true);
                DeviceSettingActivity$3$1.this.this$0.activity.finish();
            }

            @Override
            public void onDeviceDeleteFail(int errorCode, String msg) {
            }
        }).execute(new DeviceInfo[]{DeviceSettingActivity.getDeviceInfo(this$0.activity)});
    }
}
