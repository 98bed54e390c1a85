/*
 * Turns each PlaybackDeviceApi endpoint into a DataRequest that has no local source and runs its
 * call synchronously in rawRemote. The activity check hands back its list of activities, and the
 * three backup requests reduce their response to its meta code.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playbackcomponent.http.api.PlaybackDeviceApi;
import com.videogo.playbackcomponent.http.bean.ActivityCheckResp;
import com.videogo.playbackcomponent.http.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback screen's device calls through the cloud; nothing is cached. The backup calls
 * answer the result code of the cloud (200 when done).
 */
public class PlaybackDeviceRepository extends BaseRepository {

    /**
     * Builds a new V3 Retrofit service on every call; nothing is held between requests.
     */
    private static PlaybackDeviceApi api() {
        return RetrofitFactory.createV3().create(PlaybackDeviceApi.class);
    }

    public static DataRequest<List<ActivityInfo>, Exception> activityCheck(final String ids, final String activityIds,
            final String deviceSerial, final int supportChannelNum, final int channelNo, final String category,
            final String subCategory, final String model, final String customType, final String version) {
        return new BaseDataRequest<List<ActivityInfo>, Exception>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<ActivityInfo> rawRemote(List<ActivityInfo> preResult) throws Exception {
                // execute blocks until the server answers, so the caller must run this request off
                // the main thread.
                ActivityCheckResp resp = api().activityCheck(ids, activityIds, deviceSerial, supportChannelNum,
                        channelNo, category, subCategory, model, customType, version).execute();
                // A missing response or a missing activities list gives an empty list, so callers
                // never receive null.
                return resp != null && resp.activities != null ? resp.activities : new ArrayList<ActivityInfo>();
            }
        };
    }

    public static DataRequest<Integer, Exception> devBackup(final String deviceSerial, final int channelNo,
            final long beginTime, final long endTime, final String password) {
        return new BaseDataRequest<Integer, Exception>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws Exception {
                // The password is sent as given; the result is only the meta code from the
                // response.
                return code(api().devBackup(deviceSerial, channelNo, beginTime, endTime, password).execute());
            }
        };
    }

    public static DataRequest<Integer, Exception> devBackupActive(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Integer, Exception>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws Exception {
                // Resume has no range or password, only the device and channel.
                return code(api().devBackupActive(deviceSerial, channelNo).execute());
            }
        };
    }

    public static DataRequest<Integer, Exception> devBackupPause(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Integer, Exception>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws Exception {
                // Pause is built the same way as resume, differing only in the endpoint.
                return code(api().devBackupPause(deviceSerial, channelNo).execute());
            }
        };
    }

    private static int code(BaseRespV3 resp) {
        // A null response or a response without meta is reported as 200, the same value as a
        // completed call.
        return resp != null && resp.meta != null ? resp.meta.code : 200;
    }
}
