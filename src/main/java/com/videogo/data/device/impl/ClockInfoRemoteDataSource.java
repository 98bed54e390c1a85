/*
 * Lists, adds, changes and deletes a device's clocks through a Retrofit interface on the v3 API.
 * Each method reads the fields it needs from the ClockInfo it is given. That object must carry the
 * device serial, and for set and delete also the server's clock id. addClockInfo writes the id the
 * server returns into that object, which gives a new clock the id that later set and delete calls
 * need.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.device.ClockInfoDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.ClockInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** A device's clocks on the cloud API. */
public class ClockInfoRemoteDataSource extends BaseDataSource implements ClockInfoDataSource {

    /**
     * deviceSerial and clockId fill path segments, and the clock settings go as form fields, so
     * both ids must be set before a call.
     */
    public interface ClockApi {
        @GET("v3/devices/{deviceSerial}/clocks")
        OblatixCall<DataRespV3<List<ClockInfo>>> getClocks(@Path("deviceSerial") String deviceSerial);

        /**
         * enable, playCount and voiceId are sent as ints, and time and period as strings, exactly
         * as ClockInfo holds them.
         */
        @FormUrlEncoded
        @POST("v3/devices/{deviceSerial}/clocks")
        OblatixCall<DataRespV3<ClockInfo>> addClock(@Path("deviceSerial") String deviceSerial, @Field("time") String time,
                                                    @Field("period") String period, @Field("playCount") int playCount,
                                                    @Field("voiceId") int voiceId, @Field("enable") int enable);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/clocks/{clockId}")
        OblatixCall<BaseRespV3> setClock(@Path("deviceSerial") String deviceSerial, @Path("clockId") int clockId,
                                         @Field("time") String time, @Field("period") String period,
                                         @Field("playCount") int playCount, @Field("voiceId") int voiceId,
                                         @Field("enable") int enable);

        @DELETE("v3/devices/{deviceSerial}/clocks/{clockId}")
        OblatixCall<BaseRespV3> deleteClock(@Path("deviceSerial") String deviceSerial, @Path("clockId") int clockId);
    }

    private final ClockApi mApi;

    public ClockInfoRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(ClockApi.class);
    }

    @Override
    public List<ClockInfo> getClockInfo(String deviceSerial) throws VideoGoNetSDKException {
        List<ClockInfo> clocks = mApi.getClocks(deviceSerial).execute().data;
        // A missing data list becomes empty, so callers can loop over the result without a null
        // check.
        return clocks == null ? new ArrayList<ClockInfo>() : clocks;
    }

    @Override
    public void addClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException {
        // clockInfo must not be null, since every field is read from it.
        ClockInfo added = mApi.addClock(clockInfo.getDeviceSerial(), clockInfo.getTime(), clockInfo.getPeriod(),
                clockInfo.getPlayCount(), clockInfo.getVoiceId(), clockInfo.getEnable()).execute().data;
        // When the server returns no clock, the passed object keeps whatever clock id it had.
        if (added != null) {
            clockInfo.setClockId(added.getClockId());
        }
    }

    @Override
    public void setClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException {
        // Every field of the clock is sent, not only the changed ones.
        mApi.setClock(clockInfo.getDeviceSerial(), clockInfo.getClockId(), clockInfo.getTime(), clockInfo.getPeriod(),
                clockInfo.getPlayCount(), clockInfo.getVoiceId(), clockInfo.getEnable()).execute();
    }

    @Override
    public void deleteClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException {
        // Only the serial and the clock id are used. The response body is not read.
        mApi.deleteClock(clockInfo.getDeviceSerial(), clockInfo.getClockId()).execute();
    }
}
