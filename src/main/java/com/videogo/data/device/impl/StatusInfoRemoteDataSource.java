/*
 * Gets a device's status from the cloud by reading the device through DeviceRepository's remote
 * side with only the STATUS filter, then taking the status from it. Changes to a device's
 * encryption go through the EncryptApi Retrofit interface declared here, and saving a status is
 * left to the local side.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** A device's status as the cloud API gives it with the device (the STATUS part of its details). */
public class StatusInfoRemoteDataSource extends BaseDataSource implements StatusInfoDataSource {

    /** The device's video encryption on the cloud API. */
    public interface EncryptApi {
        /**
         * A form-encoded PUT with the serial in the path and the type, both passwords and the
         * validate code as fields. Its answer data is a string.
         */
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/encrypt")
        OblatixCall<DataRespV3<String>> updateEncrypt(@Path("deviceSerial") String deviceSerial, @Field("type") int type,
                                                      @Field("oldPassword") String oldPassword,
                                                      @Field("newPassword") String newPassword,
                                                      @Field("validateCode") String validateCode);

        /** The device's encryption password, given the SMS code sent for a device operation. */
        @FormUrlEncoded
        @POST("v3/devices/{deviceSerial}/encrypt/key")
        OblatixCall<DataRespV3<String>> getEncryptKey(@Path("deviceSerial") String deviceSerial, @Field("smsCode") String smsCode);
    }

    public StatusInfoRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DeviceStatusInfo getStatusInfo(DeviceStatusInfo fetched, String deviceSerial) throws VideoGoNetSDKException {
        // The status comes from a fresh remote read of the device, not from the fetched argument.
        // It is null when no device comes back or the device has no status.
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceFilter.STATUS).remote();
        return device == null ? null : device.getStatusInfo();
    }

    @Unimplemented
    @Override
    public void saveStatusInfo(DeviceStatusInfo statusInfo) {
        // kept locally only
    }

    @Override
    public String updateEncryptInfo(String deviceSerial, int type, String oldPassword, String newPassword, String validateCode)
            throws VideoGoNetSDKException {
        // Builds a new EncryptApi proxy on each call and returns the answer's string data, which
        // may be null.
        return RetrofitFactory.createV3().create(EncryptApi.class)
                .updateEncrypt(deviceSerial, type, oldPassword, newPassword, validateCode).execute().data;
    }
}
