/*
 * Calls the cloud voice endpoints of one device to list, add, rename and delete voices. VoiceApi
 * declares the HTTP calls, and the constructor builds them once into mApi. Each method runs one
 * call synchronously with execute. Voices that come back are stamped with the request's device
 * serial, which the local store uses to key them by device.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.device.VoiceInfoDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.VoiceInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** A device's voices on the cloud API. */
public class VoiceInfoRemoteDataSource extends BaseDataSource implements VoiceInfoDataSource {

    /**
     * The paths carry the device serial and, for a single voice, its id; add and rename send their
     * values as form fields.
     */
    public interface VoiceApi {
        @GET("v3/devices/{deviceSerial}/voices")
        OblatixCall<DataRespV3<List<VoiceInfo>>> getVoices(@Path("deviceSerial") String deviceSerial);

        @FormUrlEncoded
        @POST("v3/devices/{deviceSerial}/voices")
        OblatixCall<DataRespV3<VoiceInfo>> addVoice(@Path("deviceSerial") String deviceSerial,
                                                    @Field("voiceName") String voiceName, @Field("voiceUrl") String voiceUrl);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/voices/{voiceId}")
        OblatixCall<BaseRespV3> setVoice(@Path("deviceSerial") String deviceSerial, @Path("voiceId") int voiceId,
                                         @Field("voiceName") String voiceName);

        @DELETE("v3/devices/{deviceSerial}/voices/{voiceId}")
        OblatixCall<BaseRespV3> deleteVoice(@Path("deviceSerial") String deviceSerial, @Path("voiceId") int voiceId);
    }

    /**
     * Holds one Retrofit proxy per source instance, created in the constructor.
     */
    private final VoiceApi mApi;

    public VoiceInfoRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(VoiceApi.class);
    }

    @Override
    public List<VoiceInfo> getVoiceInfo(List<VoiceInfo> fetched, String deviceSerial) throws VideoGoNetSDKException {
        // The first argument is not used; the list comes only from the server.
        List<VoiceInfo> voices = mApi.getVoices(deviceSerial).execute().data;
        // Missing data becomes an empty list, so callers get a list and never null.
        if (voices == null) {
            return new ArrayList<VoiceInfo>();
        }
        for (VoiceInfo voice : voices) {
            // Stamps the request's serial on each voice so that it can be stored by device.
            voice.setDeviceSerial(deviceSerial);
        }
        return voices;
    }

    @Override
    public VoiceInfo addVoiceInfo(VoiceInfo added, VoiceInfo voiceInfo) throws VideoGoNetSDKException {
        // Sends the name and URL of voiceInfo and does not use the first argument. The voice the
        // server returns is null-checked before it is stamped, and a null is passed on to the
        // caller.
        VoiceInfo voice = mApi.addVoice(voiceInfo.deviceSerial, voiceInfo.getVoiceName(), voiceInfo.getVoiceUrl()).execute().data;
        if (voice != null) {
            voice.setDeviceSerial(voiceInfo.deviceSerial);
        }
        return voice;
    }

    @Override
    public void setVoiceInfo(VoiceInfo voiceInfo) throws VideoGoNetSDKException {
        // Only the name is sent; the voice id picks the voice in the path.
        mApi.setVoice(voiceInfo.deviceSerial, voiceInfo.getVoiceId(), voiceInfo.getVoiceName()).execute();
    }

    @Override
    public void deleteVoiceInfo(VoiceInfo voiceInfo) throws VideoGoNetSDKException {
        // The serial and id pick the voice in the path, and nothing else is sent.
        mApi.deleteVoice(voiceInfo.deviceSerial, voiceInfo.getVoiceId()).execute();
    }
}
