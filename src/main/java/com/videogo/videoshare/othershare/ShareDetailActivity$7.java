/*
 * Menu listener that shares the activity's device through a share helper when the user picks an
 * item. onSelect looks up the device and the camera for the share info's serial and channel, using
 * local repository data only, and wraps them. It builds the helper once and caches it on the
 * activity. It then records a stat event and calls share with 1 for position 0 or with 2 for
 * position 1.
 */
package com.videogo.videoshare.othershare;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.widget.common.SelectMenuDialog;

public class ShareDetailActivity$7 implements SelectMenuDialog.OnSelectListener {
    public final ShareDetailActivity shareActivity;

    public ShareDetailActivity$7(ShareDetailActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onSelect(SelectMenuDialog selectDialog, int position) {
        CameraInfoEx cameraInfo;
        String deviceSerial = ShareDetailActivity.getShareInfo(this.shareActivity).getDeviceSerial();
        int camChannel = ShareDetailActivity.getShareInfo(this.shareActivity).getChannelNo();
        DeviceInfoEx deviceInfoEx = null;
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
        if (deviceInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        }
        CameraInfo camera1 = CameraRepository.getCamera(deviceSerial, camChannel).local();
        if (camera1 != null) {
            cameraInfo = CameraInfoEx.getInstance(camera1);
        } else {
            cameraInfo = null;
        }
        // If the local device or camera data is missing, the selection does nothing: no helper is
        // built and nothing is shared.
        if (deviceInfoEx != null && cameraInfo != null) {
            // Created on the first successful selection and reused afterwards, so later picks keep
            // the device, camera and share params from that first one.
            if (ShareDetailActivity.getWechatShareHelper(this.shareActivity) == null) {
                ShareDetailActivity.setWechatShareHelper(this.shareActivity, new WechatShareHelper(this.shareActivity, new Handler(), deviceInfoEx, cameraInfo, this.shareActivity.shareParams));
            }
            if (position == 0) {
                HikStat.onEvent(this.shareActivity, HikAction.ACTION_Share_weixin);
                ShareDetailActivity.getWechatShareHelper(this.shareActivity).share(this.shareActivity, 1);
            } else if (position == 1) {
                HikStat.onEvent(this.shareActivity, HikAction.ACTION_Share_weixin_group);
                ShareDetailActivity.getWechatShareHelper(this.shareActivity).share(this.shareActivity, 2);
            }
        }
    }
}
