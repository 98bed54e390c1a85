package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * A device's alarm no-disturb switch: while on (1) the device's alarms send no notice. The server
 * keeps it (the device list gives it back as the device's AlarmNoDisturbInfo); remote only.
 */
public class AlarmNoDisturbRepository extends BaseRepository {

    /** The server call behind these requests. */
    public interface AlarmNoDisturbApi {
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/alarm/noDisturb")
        OblatixCall<BaseRespV3> configAlarmNoDisturb(@Path("deviceSerial") String deviceSerial, @Field("enable") int enable);
    }

    /** Turns the device's no-disturb on (1) or off (0); true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> configAlarmNoDisturb(final String deviceSerial, final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                RetrofitFactory.createV3().create(AlarmNoDisturbApi.class).configAlarmNoDisturb(deviceSerial, enable).execute();
                return Boolean.TRUE;
            }
        };
    }
}
