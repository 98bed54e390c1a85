/*
 * Writes the setting under the same key GetAlarmMusicTask reads, so both must agree on the
 * musicId, musicName and musicUrl fields. Only success or failure reaches the listener; the error
 * itself is dropped.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.MusicFile;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the music a device plays when it raises an alarm (baby care): execute(musicId), an empty id
 * for none. data, the chosen MusicFile, is kept with it and handed back to the listener.
 */
public class ConfigAlarmMusicTask extends HikAsyncTask<String, Void, VideoGoNetSDKException> {

    public interface OnConfigAlarmMusicResultListener {
        void onConfigAlarmMusicResult(boolean result, Object data);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final OnConfigAlarmMusicResultListener listener;
    /**
     * Handed back untouched; when it is a MusicFile, its name and URL are also sent.
     */
    private final Object data;

    public ConfigAlarmMusicTask(Context context, DeviceInfo deviceInfo, OnConfigAlarmMusicResultListener listener, Object data) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
        this.data = data;
    }

    @Override
    protected VideoGoNetSDKException doInBackground(String... params) {
        Map<String, String> values = new HashMap<>();
        // Null becomes an empty id, so execute(null) sends the same request as execute("").
        values.put("musicId", params[0] == null ? "" : params[0]);
        // Without a MusicFile only the id is sent; a null name or URL is sent as an empty string.
        if (data instanceof MusicFile) {
            MusicFile music = (MusicFile) data;
            values.put("musicName", music.getMusicName() == null ? "" : music.getMusicName());
            values.put("musicUrl", music.getMusicUrl() == null ? "" : music.getMusicUrl());
        }
        try {
            // A synchronous call on the background thread; only VideoGoNetSDKException is turned
            // into a failed result.
            RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceInfo.getDeviceSerial(), GetAlarmMusicTask.KEY, values)
                    .execute();
            return null;
        } catch (VideoGoNetSDKException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        if (listener != null) {
            // result is true exactly when no exception was caught.
            listener.onConfigAlarmMusicResult(error == null, data);
        }
    }
}
