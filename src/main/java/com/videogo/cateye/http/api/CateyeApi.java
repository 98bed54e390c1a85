/*
 * Declares the Retrofit endpoints of the cat-eye service under the v3 API. Each method maps to one
 * HTTP call: its @Path arguments fill the {deviceSerial} or {memberId} segment, and its @Query
 * arguments become URL parameters, with ints sent as decimal text. Each method returns an
 * OblatixCall typed with its response bean. The read calls return beans of this package that
 * extend BaseRespV3 and add their payload, while the PUT and DELETE calls return BaseRespV3 alone.
 */
package com.videogo.cateye.http.api;

import com.videogo.cateye.http.bean.BellCallRecordCountResp;
import com.videogo.cateye.http.bean.BellCallRecordInfosResp;
import com.videogo.cateye.http.bean.DetectionRecordTotalNumResp;
import com.videogo.cateye.http.bean.DynamicInfosResp;
import com.videogo.cateye.http.bean.FaceServiceMemberListResp;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.bean.LocalFaceServiceMemberListResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.cateye.DetectionRecordInfosResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The cat-eye calls: bell-call and face detection records, people seen, face service members. */
public interface CateyeApi {

    /**
     * Pages bell-call records by offset and limit. The time is sent as the given text, and
     * Retrofit leaves a null time out of the URL.
     */
    @GET("v3/cateyes/{deviceSerial}/bellcalls")
    OblatixCall<BellCallRecordInfosResp> getBellCallRecords(@Path("deviceSerial") String deviceSerial, @Query("time") String time,
                                                          @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Total number of bell-call records for one channel, read from BellCallRecordCountResp.count.
     */
    @GET("v3/cateyes/{deviceSerial}/bellcalls/count")
    OblatixCall<BellCallRecordCountResp> getBellCallRecordsCount(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channel);

    /**
     * Members kept on the device itself. The list sits one level down in the reply, in
     * memberInfo.memberListInfos.
     */
    @GET("v3/cateyes/{deviceSerial}/localmembers")
    OblatixCall<LocalFaceServiceMemberListResp> getLocalFaceServiceMemberList(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channel);

    /**
     * The cache flag is sent unchanged as an int.
     */
    @GET("v3/cateyes/{deviceSerial}/faceservice")
    OblatixCall<FaceserviceInfoResp> getFaceServiceInfo(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channel, @Query("cache") int cache);

    /**
     * PUT whose reply is the bare BaseRespV3, so success or failure is all a caller learns from
     * it.
     */
    @PUT("v3/cateyes/{deviceSerial}/records/read")
    OblatixCall<BaseRespV3> updateAllMsgStatus(@Path("deviceSerial") String deviceSerial, @Query("type") int type);

    /**
     * The memberId goes into the path, while the window from startTime to endTime and the type go
     * into the query. Retrofit rejects a null memberId or deviceSerial, because path values must
     * not be null.
     */
    @DELETE("v3/cateyes/{deviceSerial}/records/members/{memberId}")
    OblatixCall<BaseRespV3> deleteRecordsByMemberId(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channel,
                                                  @Path("memberId") String memberId, @Query("startTime") int startTime,
                                                  @Query("endTime") int endTime, @Query("type") int type);

    /**
     * Not tied to any device: members are selected by groupId and memberId, and needBabies is sent
     * as an int flag.
     */
    @GET("v3/faceservice/members")
    OblatixCall<FaceServiceMemberListResp> getFaceServiceMemberList(@Query("groupId") int groupId, @Query("memberId") int memberId,
                                                                  @Query("needBabies") int needBabies);

    /**
     * Unlike most calls here, deviceSerial travels as a query parameter rather than a path
     * segment. The results are paged by pageStart and pageSize.
     */
    @GET("v3/cateyes/detections")
    OblatixCall<DetectionRecordInfosResp> getFaceDetectRecords(@Query("pageSize") int pageSize, @Query("pageStart") int pageStart,
                                                             @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                             @Query("memberId") String memberId, @Query("shareFlag") int shareFlag);

    /**
     * Total number of detection records for one channel, read from
     * DetectionRecordTotalNumResp.totalNum.
     */
    @GET("v3/cateyes/{deviceSerial}/detections/count")
    OblatixCall<DetectionRecordTotalNumResp> getFaceDetectTotalCount(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channel);

    /**
     * The next two calls take the same parameters and return the same DynamicInfosResp. They
     * differ only in the last path segment, acquaintances or strangers.
     */
    @GET("v3/cateyes/dynamics")
    OblatixCall<DynamicInfosResp> getDynamics(@Query("pageSize") int pageSize, @Query("pageStart") int pageStart,
                                            @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                            @Query("shareFlag") int shareFlag);

    @GET("v3/cateyes/dynamics/acquaintances")
    OblatixCall<DynamicInfosResp> getAcquaintancesDynamic(@Query("pageSize") int pageSize, @Query("pageStart") int pageStart,
                                                        @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                        @Query("shareFlag") int shareFlag);

    @GET("v3/cateyes/dynamics/strangers")
    OblatixCall<DynamicInfosResp> getStrangersDynamic(@Query("pageSize") int pageSize, @Query("pageStart") int pageStart,
                                                    @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                    @Query("shareFlag") int shareFlag);
}
