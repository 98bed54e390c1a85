/*
 * Reads and sets the detection sensitivities of a device channel. A read filters the list kept on
 * the locally stored DeviceInfo by channel, or fetches the channel's list from the v3 sensitivity
 * endpoint and stamps each entry with the serial and channel asked for. A set is remote only. The
 * PUT goes first, and only once it returns is the stored device's list rewritten, with the new
 * entry replacing any entry of the same channel and type. Both paths reach the stored device
 * through DeviceRepository with ALL_FILTER.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The detection sensitivities of a device's channel (one value per sensitivity type). Locally
 * they are the stored device's; the server answers and changes them.
 */
public class SensitivityInfoRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile SensitivityInfoRepository sInstance;

    public static SensitivityInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (SensitivityInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new SensitivityInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /** The server calls behind these requests. */
    public interface SensitivityApi {
        @GET("v3/devices/{deviceSerial}/sensitivity")
        OblatixCall<SensitivityInfosResp> getSensitivityInfo(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/sensitivity")
        OblatixCall<BaseRespV3> setSensitivityInfo(@Path("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                                 @Field("type") int type, @Field("value") int value);
    }

    public static class SensitivityInfosResp extends BaseRespV3 {
        public List<SensitivityInfo> sensitivityInfos;
    }

    /**
     * Builds a new Retrofit service on every call, because the static request methods hold no API
     * field.
     */
    private static SensitivityApi api() {
        return RetrofitFactory.createV3().create(SensitivityApi.class);
    }

    /** The sensitivities of the channel: the stored device's, else the server's. */
    public static DataRequest<List<SensitivityInfo>, VideoGoNetSDKException> getSensitivityInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<SensitivityInfo>, VideoGoNetSDKException>() {
            @Override
            public List<SensitivityInfo> rawLocal(List<SensitivityInfo> preResult) {
                DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                // This returns null, not an empty list, when the device or its list is not stored.
                // An empty list means the device has entries but none for this channel.
                if (device == null || device.sensitivityInfos == null) {
                    return null;
                }
                List<SensitivityInfo> result = new ArrayList<>();
                // Stored entries on channels 1, 1 and 2 with channelNo 1 give the first two, in
                // stored order.
                for (SensitivityInfo info : device.sensitivityInfos) {
                    if (info.getChannelNo() == channelNo) {
                        result.add(info);
                    }
                }
                return result;
            }

            @Override
            public List<SensitivityInfo> rawRemote(List<SensitivityInfo> preResult) throws VideoGoNetSDKException {
                // A null list is passed through as null.
                List<SensitivityInfo> infos = api().getSensitivityInfo(deviceSerial, channelNo).execute().sensitivityInfos;
                if (infos != null) {
                    // Each entry is stamped with the serial and channel asked for, so the channel
                    // filter in rawLocal and the channel-and-type match in setSensitivityInfo can
                    // find it once it is kept.
                    for (SensitivityInfo info : infos) {
                        info.setDeviceSerial(deviceSerial);
                        info.setChannelNo(channelNo);
                    }
                }
                return infos;
            }
        };
    }

    /** Sets one sensitivity on the device; once the server took it, the stored device has it too. */
    public static DataRequest<Boolean, VideoGoNetSDKException> setSensitivityInfo(final SensitivityInfo info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // There is no local step, and get() below goes straight to the remote path.
                return false;
            }

            @Override
            public Boolean get() throws VideoGoNetSDKException {
                return remote();
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // If this call throws, the method leaves before touching the stored device, so
                // local state changes only after the server accepted the value.
                api().setSensitivityInfo(info.getDeviceSerial(), info.getChannelNo(), info.getSensitivityType(), info.getVlaue()).execute();
                DeviceInfo device = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (device != null) {
                    List<SensitivityInfo> infos = new ArrayList<>();
                    if (device.sensitivityInfos != null) {
                        for (SensitivityInfo stored : device.sensitivityInfos) {
                            // Keeps every stored entry except the one with the same channel and
                            // type. Stored (ch1, type2) and (ch1, type3) with info (ch1, type2)
                            // give (ch1, type3) followed by the new (ch1, type2), so the changed
                            // entry moves to the end.
                            if (stored.getChannelNo() != info.getChannelNo() || stored.getSensitivityType() != info.getSensitivityType()) {
                                infos.add(stored);
                            }
                        }
                    }
                    infos.add(info);
                    device.setSensitivityInfos(infos);
                    DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
                }
                // True is returned even when no device was stored locally to update.
                return true;
            }
        };
    }
}
