/*
 * Remote data source for alarm detection settings. The constructor builds an AlarmDetectApi client
 * once, and each method forwards its arguments unchanged to the matching API call, runs it with
 * execute() and discards the response.
 */
package com.videogo.devicedetect.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.devicedetect.http.api.AlarmDetectApi;
import com.videogo.devicedetect.http.data.AlarmDetectDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;

/**
 * 智能报警远程数据源
 */
public class AlarmDetectRemoteDataSource extends BaseDataSource implements AlarmDetectDataSource {
    /**
     * One client per instance, shared by both methods.
     */
    public AlarmDetectApi mAlarmDetectApi;

    public AlarmDetectRemoteDataSource(BaseRepository mBaseRepository) {
        super(mBaseRepository);
        mAlarmDetectApi = RetrofitFactory.createV3().create(AlarmDetectApi.class);
    }

    @Override
    public void saveAlarmMotionDetectInfo(String deviceSerial, int channelNo, int width, int height, String data) throws VideoGoNetSDKException {
        // No value is returned, so a thrown VideoGoNetSDKException is the only sign of failure the
        // caller sees.
        mAlarmDetectApi.saveAlarmMotionDetectArea(deviceSerial, channelNo, width, height, data).execute();
    }

    @Override
    public void configBright(String deviceSerial, String config, int value) throws  VideoGoNetSDKException{
        mAlarmDetectApi.configBright(deviceSerial, config, value).execute();
    }
}
