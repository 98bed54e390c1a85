/*
 * Reads the video square's lists as Observables. Paging takes a page number with a page size, or a
 * page alone for channel maps. A recommendation click is posted as a form.
 */
package com.videogo.http.api;

import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.square.ChannelMapListResp;
import com.videogo.http.bean.square.SquareRecommendResp;
import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.http.bean.square.SquareVideoListResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The video square's lists: liked videos, recommendations, a video's details, channel maps. */
public interface SquareApi {

    /**
     * The page and pageSize query values are passed through as given.
     */
    @GET("v3/square/likes")
    Observable<SquareVideoListResp> getLikeVideoList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The method parameter recommendId fills the {videoId} path segment.
     */
    @GET("v3/square/{videoId}/recommend")
    Observable<SquareRecommendResp> getSquareRecommendInfo(@Path("videoId") String recommendId, @Query("count") int count);

    @GET("v3/square/{videoId}/detail")
    Observable<SquareVideoInfoResp> getSquareVideoInfo(@Path("videoId") String videoId);

    /**
     * Every field is sent as a string, as given.
     */
    @FormUrlEncoded
    @POST("v3/square/recommend/click")
    Observable<BaseResp> postSquareRecommendClick(@Field("resultId") String resultId, @Field("type") String type,
                                                  @Field("param") String param, @Field("value") String value);

    /**
     * The only method here returning an OblatixCall rather than an Observable.
     */
    @GET("v3/square/channels/map")
    OblatixCall<ChannelMapListResp> getChannelMap(@Query("channelCode") String channelCode, @Query("page") int page);
}
