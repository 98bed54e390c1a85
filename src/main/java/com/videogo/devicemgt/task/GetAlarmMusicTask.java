package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.MusicFile;

import java.util.Map;

/**
 * Reads the music a device plays when it raises an alarm (baby care), as ConfigAlarmMusicTask set it
 * in the device's "alarmMusic" setting; a device with none set answers a music file without id. The
 * listener gets null when the cloud could not be read.
 */
public class GetAlarmMusicTask extends HikAsyncTask<DeviceInfo, Void, MusicFile> {

    public interface OnGetAlarmMusicResultListener {
        void onGetAlarmMusicResult(MusicFile result, Object data);
    }

    static final String KEY = "alarmMusic";

    private final Context context;
    private final OnGetAlarmMusicResultListener listener;
    private final Object data;

    public GetAlarmMusicTask(Context context, OnGetAlarmMusicResultListener listener, Object data) {
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    @Override
    protected MusicFile doInBackground(DeviceInfo... params) {
        try {
            Map<String, String> values = RetrofitFactory.createV3().create(DeviceApi.class)
                    .getConfig(params[0].getDeviceSerial(), KEY).execute().data;
            MusicFile music = new MusicFile();
            if (values != null) {
                music.musicId = values.get("musicId");
                music.musicName = values.get("musicName");
                music.musicUrl = values.get("musicUrl");
            }
            return music;
        } catch (VideoGoNetSDKException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(MusicFile result) {
        if (listener != null) {
            listener.onGetAlarmMusicResult(result, data);
        }
    }
}
