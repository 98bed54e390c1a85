package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The defence modes of a camera group: each device's status in each mode. */
public interface GroupDefenceModeApi {

    @GET("v3/userdevices/v1/groups/{groupId}/defencemode")
    OblatixCall<DataRespV3<CameraGroupDefenceMode>> getGroupDefenceMode(@Path("groupId") int groupId);

    /** Sets devices' statuses in one mode: statuses is JSON, [{"deviceSerial": ..., "status": 1 or 2}]. */
    @FormUrlEncoded
    @PUT("v3/userdevices/v1/groups/{groupId}/defencemode/{mode}")
    OblatixCall<BaseRespV3> setGroupDefenceMode(@Path("groupId") int groupId, @Path("mode") int mode,
                                                @Field("statuses") String statuses);
}
