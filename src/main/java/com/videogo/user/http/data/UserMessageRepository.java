/*
 * Builds a request with no local side that asks the V3 API for the serials of frequently alarming
 * devices and hands the list straight to the caller without storing it anywhere.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.user.http.api.UserOperationApi;
import com.videogo.user.http.bean.FrequentAlarmDevicesResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Message facts about the user's devices that the account screens act on.
 */
public class UserMessageRepository extends BaseRepository {

    /** Serial numbers of the user's devices that raised alarms very often lately. */
    public static DataRequest<List<String>, VideoGoNetSDKException> getAlarmsFrequentDevices() {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // No local copy exists, so the request can only be answered by rawRemote.
                return false;
            }

            @Override
            public List<String> rawRemote(List<String> preResult) throws VideoGoNetSDKException {
                FrequentAlarmDevicesResp resp = RetrofitFactory.createV3().create(UserOperationApi.class)
                        .getAlarmsFrequentDevices().execute();
                // A missing reply or list becomes a new empty list, so callers get a non-null
                // list; errors from execute still propagate as VideoGoNetSDKException.
                return resp == null || resp.deviceSerials == null ? new ArrayList<String>() : resp.deviceSerials;
            }
        };
    }
}
