/*
 * Dialog button handler that records a stat event and opens the service cloud index for the
 * selected alarm's device and camera.
 */
package com.videogo.message.detail;

import android.content.DialogInterface;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikStat;

public class MessageImageActivity$20 implements DialogInterface.OnClickListener {
    public MessageImageActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stat event is recorded before any check, so it counts every press.
        HikStat.onEvent(17034);
        // Guards against a selected position past the end of the alarm list. For example, position
        // 5 with 5 alarms does nothing more.
        if (MessageImageActivity.getSelectedPosition(this.activity) < MessageImageActivity.getAlarmList(this.activity).size()) {
            AlarmLogInfoEx alarmLogInfoEx = (AlarmLogInfoEx) MessageImageActivity.getAlarmList(this.activity).get(MessageImageActivity.getSelectedPosition(this.activity));
            DeviceInfo value = DeviceRepository.getDevice(alarmLogInfoEx.getAlarmMessage().getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
            CameraInfo value2 = CameraRepository.getCamera(alarmLogInfoEx.getAlarmMessage().getDeviceSerial(), alarmLogInfoEx.getAlarmMessage().getChannelNo()).local();
            // Device and camera must both be stored locally. If either is missing, the press only
            // records the stat event.
            if (value != null && value2 != null) {
                RNServiceCloudNavigator.startServiceCloudIndex(this.activity, value, value2, 10, 2011);
            }
        }
    }
}
