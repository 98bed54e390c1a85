/*
 * Handles the answer to a device-configuration query for a scanned code. A failed query shows a
 * connection-failure toast and resumes scanning after one second. Door and video locks are refused
 * with a tip. Devices reporting smart child support open the detector add page, and anything else
 * counts as unrecognized and scanning resumes. No constructor sets the four public fields, so they
 * must be assigned before the query can answer.
 */
package com.videogo.add.scan;

import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.R;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.util.AddStaticPrama;

public class CaptureActivity$12 extends AsyncListener<DeviceConfigInfo, VideoGoNetSDKException> {
    public String deviceId;
    public String verifyCode;
    public String qrInfo;
    public CaptureActivity activity;

    @Override
    public void onError(VideoGoNetSDKException exception) {
        super.onError(exception);
        this.activity.showToast(R.string.connect_fail_text);
        this.activity.restartPreviewAfterDelay(1000L);
    }

    @Override
    public void onResult(DeviceConfigInfo result, From from) {
        // A late or empty answer does nothing: no toast is shown and no preview restart is queued.
        if (this.activity.isFinishing() || result == null) {
            return;
        }
        if (result.getYsDeviceCategory() == YSDeviceCategory.DoorLock || result.getYsDeviceCategory() == YSDeviceCategory.VideoLock) {
            this.activity.showToast(R.string.add_door_lock_unsupport_link_tip);
            this.activity.restartPreviewAfterDelay(1000L);
        } else if (result.getSupportSmartChildDev() == 1) {
            RNDeviceAddNavigator.openDetectorAddpage(this.activity, this.deviceId, CaptureActivity.getSerialNo(this.activity), this.verifyCode, this.qrInfo, "", AddStaticPrama.isScanFromBatchAddDevice, TextUtils.isEmpty(this.deviceId) ? "HOME_QR_SCAN" : "DETAIL_QR_SCAN");
        } else {
            this.activity.showToast(R.string.qrcode_unrecognize);
            this.activity.restartPreviewAfterDelay(1000L);
        }
    }
}
