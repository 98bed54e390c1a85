package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.JsonUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * A device's defence schedule (the weekly periods it is armed in, and whether the schedule is
 * on): the server keeps it, and once saved the stored device holds it too.
 */
public class DefenceScheduleRepository extends BaseRepository {

    /** The server call behind these requests. */
    public interface DefenceScheduleApi {
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/defence/plan")
        OblatixCall<BaseRespV3> saveDefenceSchedule(@Path("deviceSerial") String deviceSerial, @Field("enable") int enable,
                                                    @Field("plan") String plan);
    }

    /** Saves the schedule in the cloud, then on the stored device; true once saved. */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDefenceScheduleV2(final DeviceDefenceScheduleV2 schedule) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceInfo device = DeviceRepository.getDevice(schedule.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (device != null) {
                    device.setDefenceScheduleV2(schedule);
                    DeviceRepository.saveDevice(device, DeviceDataSource.DeviceFilter.DEFENCE_V2).local();
                }
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                RetrofitFactory.createV3().create(DefenceScheduleApi.class).saveDefenceSchedule(schedule.getDeviceSerial(),
                        schedule.getEnable(), JsonUtils.toJson(schedule.getDeviceDefenceBasicInfos())).execute();
                return Boolean.TRUE;
            }
        };
    }
}
