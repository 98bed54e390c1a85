/*
 * Positive button handler of the private cloud unlink confirmation. It shows a wait dialog and
 * asks the remote repository to remove this device and channel from the linked private cloud
 * device. On error it closes the dialog and shows a failure toast. On success it clears the linked
 * serial and channel in the local record, saves it, reports the change, and redraws the storage
 * rows.
 */
package com.videogo.devicesetting.storage;

import android.content.DialogInterface;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.http.data.PrivateCloudRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;

public class StorageStateActivity$10$1 implements DialogInterface.OnClickListener {
    public final StorageStateActivity$10 owner;

    public StorageStateActivity$10$1(StorageStateActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StorageStateActivity.showWaitDialogByRes(owner.activity, R.string.device_setting_unbinding);
        // The request is built from the serial captured in the optionals, then the activity's
        // device serial and its channel number as a string.
        PrivateCloudRepository.deleteCamera(owner.optionals.getPRelSerial(),
                StorageStateActivity.getDeviceInfo(owner.activity).getDeviceSerial(),
                String.valueOf(StorageStateActivity.getDeviceInfo(owner.activity).getChannelNumber()))
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        owner.activity.dismissWaitDialog();
                        StorageStateActivity.showToastById(owner.activity,
                                R.string.device_setting_unbind_failed);
                    }

                    @Override
                    public void onResult(Boolean data, From from) {
                        owner.activity.dismissWaitDialog();
                        StorageStateActivity.showSuccessToast(owner.activity,
                                R.string.device_setting_unbind_success);
                        // Clearing the serial makes refreshDiskInfo hide the private cloud row,
                        // because that row needs a non-empty linked serial.
                        StorageStateActivity.getDeviceInfo(owner.activity).getStatusInfo()
                                .getOptionals().setPRelSerial(null);
                        StorageStateActivity.getDeviceInfo(owner.activity).getStatusInfo()
                                .getOptionals().setPRelChannelNo(null);
                        DeviceRepository.saveDevice(StorageStateActivity.getDeviceInfo(owner.activity), DeviceDataSource.ALL_FILTER).local();
                        // Reports the unlink to the React Native side with false, the device
                        // serial, and the private cloud fields read from the captured optionals.
                        RNDeviceEventEmitter.deviceAssociatePrivateCloud(
                                false,
                                StorageStateActivity.getDeviceInfo(owner.activity).getDeviceSerial(),
                                owner.optionals.getPRelSerial(),
                                owner.optionals.getPRelChannelNo(),
                                owner.optionals.getPRelStatus());

                        // Called last, after the local save, so the rows are drawn from the
                        // updated record.
                        StorageStateActivity.refreshDiskInfoFor(owner.activity);
                    }
                });
    }
}
