package com.videogo.share.http;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.bean.resp.ShareCameraItem;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A camera's live view shared as a link (to WeChat or by SMS): its time window and password. */
public interface CameraShareApi {

    class ShareListResp extends BaseRespV3 {
        public List<ShareCameraItem> shares;
    }

    class CreateResp extends BaseRespV3 {
        public CreateShareResult share;
    }

    /** The device's live shares; channelNo 0 gives those of all its channels. */
    @GET("v3/share/live/cameras")
    OblatixCall<ShareListResp> getShares(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    /** A new live share of the channel; times are "yyyy-MM-dd HH:mm:ss", password may be empty. */
    @FormUrlEncoded
    @POST("v3/share/live/cameras")
    OblatixCall<CreateResp> create(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                   @Field("beginTime") String beginTime, @Field("endTime") String endTime,
                                   @Field("password") String password);

    /** Changes a live share's time window and password. */
    @FormUrlEncoded
    @PUT("v3/share/live/cameras/{uuid}")
    OblatixCall<BaseRespV3> modify(@Path("uuid") String uuid, @Field("beginTime") String beginTime,
                                   @Field("endTime") String endTime, @Field("password") String password);
}
