package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a device in a defence mode through the cloud: execute(mode, enable), mode 8 at home, 16
 * out, 0 asleep; enable 1 arms the device, 0 disarms it. Once set, the device's global status is
 * the mode (in memory and in the local store); the listener hears whether it was set.
 */
public class SetDefenceModeTask extends HikAsyncTask<Integer, Void, Boolean> {

    public interface OnResultListener {
        void onResult(boolean result);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final OnResultListener listener;

    public SetDefenceModeTask(Context context, DeviceInfo deviceInfo, OnResultListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        int mode = params[0];
        Map<String, String> values = new HashMap<>();
        values.put("mode", String.valueOf(mode));
        values.put("enable", String.valueOf(params[1]));
        try {
            RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceInfo.getDeviceSerial(), "defenceMode", values).execute();
        } catch (VideoGoNetSDKException e) {
            return false;
        }
        if (deviceInfo.getStatusInfo() != null) {
            deviceInfo.getStatusInfo().setGlobalStatus(mode);
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
