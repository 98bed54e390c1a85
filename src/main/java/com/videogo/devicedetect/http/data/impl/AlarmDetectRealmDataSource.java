package com.videogo.devicedetect.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.devicedetect.http.data.AlarmDetectDataSource;

/** The local side of a camera's alarm detection settings: the phone keeps no copy of them. */
public class AlarmDetectRealmDataSource extends BaseDataSource implements AlarmDetectDataSource {

    public AlarmDetectRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Unimplemented
    @Override
    public void saveAlarmMotionDetectInfo(String deviceSerial, int channelNo, int width, int height, String data) {
    }

    @Unimplemented
    @Override
    public void configBright(String deviceSerial, String channelNo, int value) {
    }
}
