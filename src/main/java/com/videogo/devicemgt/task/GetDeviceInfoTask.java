/*
 * Fetches the device from the cloud on a background thread and reports the outcome on the main
 * thread. doInBackground stores the fetched device in result and returns the caught exception, or
 * null if none was thrown. onPostExecute reads both to choose one of three outcomes: an error with
 * its code and text, a null result reported as failure code 0 with no message, or success with the
 * fresh device.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Fetches a device again from the cloud, with all its parts (execute()); the listener gets the
 * fresh device, or the error code with the server's text.
 */
public class GetDeviceInfoTask extends HikAsyncTask<Void, Void, VideoGoNetSDKException> {

    public interface GetDeviceInfoListener {
        void onGetDeviceInfoSuccess(DeviceInfo deviceInfo);

        void onGetDeviceInfoFail(int errorCode, String msg);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final GetDeviceInfoListener listener;
    /**
     * Written by doInBackground and read by onPostExecute; it stays null when the call threw or
     * the lookup returned nothing.
     */
    private DeviceInfo result;

    public GetDeviceInfoTask(Context context, DeviceInfo deviceInfo, GetDeviceInfoListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(Void... params) {
        try {
            result = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).remote();
            return null;
        } catch (VideoGoNetSDKException e) {
            // The exception is returned as the task's result rather than thrown, so onPostExecute
            // can report its code and text on the main thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onGetDeviceInfoFail(error.getErrorCode(), error.getResultDes());
        } else if (result == null) {
            // the cloud no longer knows the device
            listener.onGetDeviceInfoFail(0, null);
        } else {
            listener.onGetDeviceInfoSuccess(result);
        }
    }
}
