/*
 * Runs the cloud's advanced alarm search as a request with no local step. advancedAlarmExtLogs
 * builds the request. When it runs, rawRemote creates the AlarmSearchApi proxy, sends every filter
 * as a query parameter and returns the page of alarms from the response. The five-argument
 * overload runs the same search with no alarm-type filter.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.message.AlarmMessageListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.AlarmMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The alarm list's advanced search, read from the cloud API: the alarms of some cameras
 * ("serial_channel" or "serial", comma separated; empty: all) on one day ("yyyy-MM-dd"; empty: any),
 * of some tags and alarm types, a page of 15 from an offset, newest first.
 */
public class AlarmMessageRepository extends BaseRepository {

    /**
     * Every filter goes in the query string. Retrofit leaves out a parameter whose value is null,
     * so a null tags or alarmTypes is not sent at all.
     */
    public interface AlarmSearchApi {
        @GET("v3/alarms/v2/advanced/search")
        OblatixCall<AlarmMessageListResp> searchAlarms(@Query("deviceSerials") String deviceSerials, @Query("date") String date,
                                                       @Query("channelNo") int channelNo, @Query("offset") int offset,
                                                       @Query("tags") String tags, @Query("alarmTypes") String alarmTypes);
    }

    /**
     * volatile makes the instance built under the lock fully visible to threads that skip the
     * lock.
     */
    private static volatile AlarmMessageRepository sInstance;

    public static AlarmMessageRepository getInstance() {
        // Double-checked locking keeps this to one instance, even when several threads call at
        // once.
        if (sInstance == null) {
            synchronized (AlarmMessageRepository.class) {
                if (sInstance == null) {
                    sInstance = new AlarmMessageRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> advancedAlarmExtLogs(String deviceSerials, String date,
                                                                                               int channelNo, int offset, String tags) {
        // Passes null for alarmTypes, which Retrofit then leaves out of the query, so no
        // alarm-type filter is sent.
        return advancedAlarmExtLogs(deviceSerials, date, channelNo, offset, tags, null);
    }

    /** channelNo -1: any channel of the cameras named. */
    public static DataRequest<List<AlarmMessage>, VideoGoNetSDKException> advancedAlarmExtLogs(final String deviceSerials, final String date,
                                                                                               final int channelNo, final int offset,
                                                                                               final String tags, final String alarmTypes) {
        return new BaseDataRequest<List<AlarmMessage>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<AlarmMessage> rawRemote(List<AlarmMessage> preResult) throws VideoGoNetSDKException {
                // A fresh proxy is created on each run, and execute blocks until the server
                // answers.
                AlarmMessageListResp resp = RetrofitFactory.createV3().create(AlarmSearchApi.class)
                        .searchAlarms(deviceSerials, date, channelNo, offset, tags, alarmTypes).execute();
                // A response with no alarm list becomes an empty list, so callers never get null.
                // An empty page and a missing list look the same to them.
                return resp.alarms != null ? resp.alarms : new ArrayList<AlarmMessage>();
            }
        };
    }
}
