/*
 * Remote side of the battery-management data source: it sends a device channel's delay-sleep
 * request to the v3 API and reads no answer.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.device.BatteryManageDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.BatteryManageApi;
import com.videogo.http.core.RetrofitFactory;

public class BatteryManageRemoteDataSource extends BaseDataSource implements BatteryManageDataSource {

    /**
     * Created once in the constructor and reused for every call on this instance.
     */
    private final BatteryManageApi mBatteryManageApi;

    public BatteryManageRemoteDataSource(BaseRepository repository) {
        super(repository);
        mBatteryManageApi = RetrofitFactory.createV3().create(BatteryManageApi.class);
    }

    @Override
    public void sendDelaySleep(String deviceSerial, int channelNo, int delayType) throws VideoGoNetSDKException {
        // Failure surfaces only as the exception from execute(); the response body is not read.
        mBatteryManageApi.sendDelaySleep(deviceSerial, channelNo, delayType).execute();
    }
}
