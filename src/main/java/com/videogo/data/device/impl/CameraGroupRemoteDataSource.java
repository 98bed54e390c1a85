/*
 * Calls the cloud group endpoints through a Retrofit interface that is built once per instance
 * from the v3 factory. Each method runs its call with execute and returns the response's data.
 * Cameras are sent as one comma-separated string built by cameras(). The two lookups the API has
 * no call for return null.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.CameraGroupDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The user's camera groups on the cloud API.
 */
public class CameraGroupRemoteDataSource extends BaseDataSource implements CameraGroupDataSource {

    public interface CameraGroupApi {
        @GET("v3/userdevices/v1/groups")
        OblatixCall<DataRespV3<List<CameraGroup>>> getGroups();

        /** Makes a group holding the cameras ("serial-channel", comma-separated). */
        @FormUrlEncoded
        @POST("v3/userdevices/v1/groups")
        OblatixCall<DataRespV3<CameraGroup>> addGroup(@Field("name") String name, @Field("cameras") String cameras);

        /**
         * groupId goes into the path and the cameras go as a form field. Only a status response
         * comes back.
         */
        @FormUrlEncoded
        @PUT("v3/userdevices/v1/groups/{groupId}/cameras")
        OblatixCall<BaseRespV3> moveCameras(@Path("groupId") int groupId, @Field("cameras") String cameras);
    }

    private final CameraGroupApi mApi;

    public CameraGroupRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(CameraGroupApi.class);
    }

    /**
     * Builds "serial-channel" pairs joined by commas, with the comma added before every pair
     * except the first. For example, cameras AB channel 1 and AB channel 2 give "AB-1,AB-2". A
     * null or empty list gives "".
     */
    private static String cameras(List<CameraInfo> cameraInfos) {
        StringBuilder sb = new StringBuilder();
        if (cameraInfos != null) {
            for (CameraInfo camera : cameraInfos) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(camera.getDeviceSerial()).append('-').append(camera.getChannelNo());
            }
        }
        return sb.toString();
    }

    @Override
    public List<CameraGroup> getCameraGroup(List<CameraGroup> fetched) throws VideoGoNetSDKException {
        // The fetched argument is not used here; the list comes from the server. Missing data
        // becomes an empty list, so this method does not return null.
        List<CameraGroup> groups = mApi.getGroups().execute().data;
        return groups == null ? new ArrayList<CameraGroup>() : groups;
    }

    /**
     * CameraGroupApi has no call for a single group, so this returns null.
     */
    @Unimplemented
    @Override
    public CameraGroup getCameraGroup(int groupId) {
        return null;
    }

    /**
     * No API call maps a device to its group, so this returns null.
     */
    @Unimplemented
    @Override
    public Integer getCameraGroupId(String deviceSerial) {
        return null;
    }

    @Override
    public CameraGroup addCameraGroup(CameraGroup created, String name, List<CameraInfo> cameraInfos,
                                      List<DeviceInfo> deviceInfos, boolean asCurrent) throws VideoGoNetSDKException {
        // Only the name and the cameras are sent. created, the devices and asCurrent are not used
        // here. The server's group is returned as given and may be null.
        return mApi.addGroup(name, cameras(cameraInfos)).execute().data;
    }

    @Override
    public void moveCameraGroup(int groupId, List<CameraInfo> cameraInfos, List<DeviceInfo> deviceInfos) throws VideoGoNetSDKException {
        // deviceInfos are not sent, and the response body is not read.
        mApi.moveCameras(groupId, cameras(cameraInfos)).execute();
    }
}
