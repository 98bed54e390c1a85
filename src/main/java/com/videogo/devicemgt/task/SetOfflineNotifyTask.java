/*
 * Sends the value under "enable" to the device config "offlineNotify" in the background. Only once
 * that call returns without an exception does it write the value into the device's extended status
 * and save the device locally. The value is kept in a field so onPostExecute can hand it to the
 * success callback; a failure passes the exception's code and text instead.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the push of a device's going-offline message on (execute(1)) or off (execute(0)) through the
 * cloud; once set, the device's status (in memory and in the local store) follows.
 */
public class SetOfflineNotifyTask extends HikAsyncTask<Integer, Void, VideoGoNetSDKException> {

    public interface SetOfflineNotifyListener {
        void onSetOfflineNotifySuccess(int offlineNotify);

        void onSetOfflineNotifyFail(int errorCode, String msg);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final SetOfflineNotifyListener listener;
    /**
     * Set from the first execute argument in doInBackground, and read only after that, in
     * onPostExecute.
     */
    private int offlineNotify;

    public SetOfflineNotifyTask(Context context, DeviceInfo deviceInfo, SetOfflineNotifyListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(Integer... params) {
        offlineNotify = params[0];
        Map<String, String> values = new HashMap<>();
        values.put("enable", String.valueOf(offlineNotify));
        try {
            RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceInfo.getDeviceSerial(), "offlineNotify", values).execute();
        } catch (VideoGoNetSDKException e) {
            return e;
        }
        // A device without extended status gets a new one here, so the value has somewhere to be
        // kept.
        if (deviceInfo.statusExtInfo == null) {
            deviceInfo.statusExtInfo = new DeviceStatusExtInfo();
        }
        deviceInfo.statusExtInfo.offlineNotify = offlineNotify;
        // Saved with no filter given, unlike the tasks that save only the STATUS part.
        DeviceRepository.saveDevice(deviceInfo).local();
        return null;
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onSetOfflineNotifySuccess(offlineNotify);
        } else {
            listener.onSetOfflineNotifyFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
