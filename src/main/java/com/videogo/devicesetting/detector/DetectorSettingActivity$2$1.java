/*
 * Positive button of the delete confirmation dialog. It checks whether the host device is online
 * at the moment of confirming, starts DeleteProbe if it is, and otherwise shows the offline-delete
 * toast.
 */
package com.videogo.devicesetting.detector;

import android.content.DialogInterface;

import com.videogo.devicesetting.R;

// 删除弹窗的点击事件
public class DetectorSettingActivity$2$1 implements DialogInterface.OnClickListener {
    public final DetectorSettingActivity$2 listener;

    public DetectorSettingActivity$2$1(DetectorSettingActivity$2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 如果设备在线
        if (listener.activity.deviceInfo.isOnline()) {
            listener.activity.new DeleteProbe().execute();
        } else {
            // 设备离线
            DetectorSettingActivity.showDeleteOfflineToast(listener.activity, R.string.detector_delete_offline);
        }
    }
}
