/*
 * The request needs both the serial, fixed at construction, and the SMS code passed to execute.
 * doInBackground stores the answer in encryptKey, which onPostExecute reads on the main thread
 * after the background step ends. The exception returned, or null, decides which listener method
 * runs.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.impl.StatusInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Gets a device's encryption password from the cloud with the SMS code the user received
 * (execute(smsCode)); the listener gets the password or the error.
 */
public class GetDeviceEncryptKeyTask extends HikAsyncTask<String, Void, VideoGoNetSDKException> {

    public interface GetDeviceEncryptKeyListener {
        void onGetDeviceEncryptKeySuccess(String encryptKey);

        void onGetDeviceEncryptKeyFail(int errorCode, String errorDes);
    }

    private final Context context;
    private final String deviceSerial;
    private final GetDeviceEncryptKeyListener listener;
    /**
     * Set only by doInBackground; stays null after a failure.
     */
    private String encryptKey;

    public GetDeviceEncryptKeyTask(Context context, String deviceSerial, GetDeviceEncryptKeyListener listener) {
        this.context = context;
        this.deviceSerial = deviceSerial;
        this.listener = listener;
    }

    /**
     * Reads the serial from deviceInfo at once, so a null deviceInfo throws here.
     */
    public GetDeviceEncryptKeyTask(Context context, DeviceInfo deviceInfo, GetDeviceEncryptKeyListener listener) {
        this(context, deviceInfo.getDeviceSerial(), listener);
    }

    @Override
    protected VideoGoNetSDKException doInBackground(String... params) {
        try {
            // params[0] is the SMS code; the password is the response's data field.
            encryptKey = RetrofitFactory.createV3().create(StatusInfoRemoteDataSource.EncryptApi.class)
                    .getEncryptKey(deviceSerial, params[0]).execute().data;
        } catch (VideoGoNetSDKException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (listener == null) {
            return;
        }
        if (error == null) {
            // The key may still be null here if the response carried no data.
            listener.onGetDeviceEncryptKeySuccess(encryptKey);
        } else {
            listener.onGetDeviceEncryptKeyFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
