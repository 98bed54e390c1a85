package com.videogo.playback.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playback.http.api.v3.PlaybackDeviceRecordApi;
import com.videogo.playback.http.bean.DeviceRecordsResp;
import com.videogo.playback.http.model.DeviceRecordsInfo;

import java.util.ArrayList;

/**
 * Searches the recordings on a device's storage through the cloud; nothing is cached.
 */
public class PlaybackDeviceRecordRepository extends BaseRepository {

    private static final PlaybackDeviceRecordRepository INSTANCE = new PlaybackDeviceRecordRepository();

    public static PlaybackDeviceRecordRepository getInstance() {
        return INSTANCE;
    }

    /**
     * One page of the channel's recordings between startTime and endTime; the caller asks for the
     * next page from the last record's end while isFinished is 0.
     */
    public static DataRequest<DeviceRecordsInfo, Exception> searchDeviceRecords(final String deviceSerial,
            final int channelNo, final String startTime, final String endTime) {
        return new BaseDataRequest<DeviceRecordsInfo, Exception>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceRecordsInfo rawRemote(DeviceRecordsInfo preResult) throws Exception {
                DeviceRecordsResp resp = RetrofitFactory.createV3().create(PlaybackDeviceRecordApi.class)
                        .searchDeviceRecords(deviceSerial, channelNo, startTime, endTime).execute();
                if (resp == null) {
                    return null;
                }
                DeviceRecordsInfo info = new DeviceRecordsInfo();
                info.isFinished = resp.isFinished;
                info.records = resp.records != null ? resp.records : new ArrayList<>();
                return info;
            }
        };
    }
}
