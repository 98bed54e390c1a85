/*
 * The delete runs in doInBackground, and its exception, if any, becomes the result that
 * onPostExecute turns into a success or failure callback.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

/** Deletes a device from the user's account (execute(deviceInfo)), then from the local store. */
public class DeleteDeviceTask extends HikAsyncTask<DeviceInfo, Void, VideoGoNetSDKException> {

    public interface OnDeleteDeviceListener {
        void onDeviceDeleteSuccess();

        void onDeviceDeleteFail(int errorCode, String msg);
    }

    private final Context context;
    private final OnDeleteDeviceListener listener;

    public DeleteDeviceTask(Context context, OnDeleteDeviceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(DeviceInfo... params) {
        try {
            // Only the first DeviceInfo passed to execute is used; with none, params[0] throws.
            DeviceRepository.deleteDevice(params[0]).remote();
            return null;
        } catch (VideoGoNetSDKException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        // Without a listener the outcome is dropped.
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onDeviceDeleteSuccess();
        } else {
            // The message is the server's description as is and may be empty or null; unlike
            // CloseEncryptTask, no default text is supplied.
            listener.onDeviceDeleteFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
