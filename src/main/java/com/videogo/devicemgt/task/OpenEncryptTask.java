/*
 * Sends the encryption switch to the cloud in the background. Only after the server accepts it
 * does the task mark the device's status as encrypted and store the status part locally;
 * onPostExecute then reports the outcome. A failed remote call returns before any local change, so
 * memory and the store keep their old state.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Turns a device's video encryption on again with the password it already has (execute()); once
 * on, the device's status (in memory and in the local store) follows.
 */
public class OpenEncryptTask extends HikAsyncTask<Void, Void, VideoGoNetSDKException> {

    public interface OpenEncryptListener {
        void onOpenEncryptSuccess();

        void onOpenEncryptFail(int errorCode, String msg);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final OpenEncryptListener listener;

    public OpenEncryptTask(Context context, DeviceInfo deviceInfo, OpenEncryptListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(Void... params) {
        // With no status info, the password sent is empty.
        String password = deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getEncryptPwd() : "";
        try {
            // type 1: encryption on with the password
            StatusInfoRepository.updateEncryptInfo(deviceInfo.getDeviceSerial(), 1, "", password, null).remote();
        } catch (VideoGoNetSDKException e) {
            return e;
        }
        // Skipped when the device has no status info: nothing is marked or stored, yet the task
        // still reports success.
        if (deviceInfo.getStatusInfo() != null) {
            deviceInfo.getStatusInfo().setIsEncrypt(1);
            // Only the STATUS part of the device is written to the local store.
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
        }
        return null;
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onOpenEncryptSuccess();
        } else {
            listener.onOpenEncryptFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
