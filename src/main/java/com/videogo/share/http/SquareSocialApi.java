package com.videogo.share.http;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.bean.resp.square.SearchResultInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfoPageData;
import com.videogo.restful.model.square.GetSquarePicCommentListResp;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The video square's social calls: favourites, praise, comments, views and square shares. */
public interface SquareSocialApi {

    class FavoriteResp extends BaseRespV3 {
        public String favoriteId;
    }

    class CommentResp extends BaseRespV3 {
        public SquareCommentInfo comment;
    }

    class CommentListResp extends BaseRespV3 {
        public List<SquareCommentInfo> commentInfos;
        public int totalCount;
    }

    class DeleteShareResp extends BaseRespV3 {
        public String deleteTime;
    }

    class VideoInfoResp extends BaseRespV3 {
        public SquareVideoInfo videoInfo;
    }

    class CategoryListResp extends BaseRespV3 {
        public List<ShareCategoryItem> categories;
    }

    class ShareResp extends BaseRespV3 {
        public com.videogo.restful.model.social.SquareShareResp share;
    }

    class CoverResp extends BaseRespV3 {
        public String coverUrl;
    }

    class PageResp extends BaseRespV3 {
        public SquareVideoInfoPageData data;
    }

    class SearchResp extends BaseRespV3 {
        public SearchResultInfo data;
    }

    class ChannelListResp extends BaseRespV3 {
        public List<com.videogo.restful.bean.resp.square.SquareChannel> channels;
    }

    class TopicListResp extends BaseRespV3 {
        public List<com.videogo.restful.bean.resp.square.SquareTopic> topics;
    }

    class ShareCheckResp extends BaseRespV3 {
        public boolean hasShare;
    }

    class RecommendResp extends BaseRespV3 {
        public com.videogo.model.square.SquareVideoRecommendData data;
    }

    class HotListResp extends BaseRespV3 {
        public List<com.videogo.model.square.VideoChannelData> data;
    }

    class MyShareListResp extends BaseRespV3 {
        public List<com.videogo.model.square.SquareShareInfo> shares;
    }

    class CameraShareListResp extends BaseRespV3 {
        public List<com.videogo.restful.bean.resp.ShareInfo> shares;
    }

    class VideoListResp extends BaseRespV3 {
        public List<SquareVideoInfo> data;
    }

    /** The user's cameras shared to the square: serial, channel, type and state of each share. */
    @GET("v3/square/shares/cameras")
    OblatixCall<CameraShareListResp> getMyCameraShares();

    /** A page (from 0) of the square videos with these ids (comma-separated), in that order. */
    @GET("v3/square/videos/byIds")
    OblatixCall<VideoListResp> getVideosByIds(@Query("ids") String ids, @Query("page") int page, @Query("pageSize") int pageSize);

    /** The square's channels (the themes its videos are filed under), in their order. */
    @GET("v3/square/channels")
    OblatixCall<ChannelListResp> getChannels();

    /** A page (from 1) of a channel's videos. */
    @GET("v3/square/channels/{channelCode}/videos")
    OblatixCall<com.videogo.http.bean.square.SquareChannelVideoListResp> getChannelVideos(@Path("channelCode") String channelCode,
                                                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** The square's topics. */
    @GET("v3/square/topics")
    OblatixCall<TopicListResp> getTopics();

    /** Whether the user has a camera shared to the square. */
    @GET("v3/square/shares/check")
    OblatixCall<ShareCheckResp> checkShare();

    /** The user's own square shares, a page from start. */
    @GET("v3/square/shares")
    OblatixCall<MyShareListResp> getMyShares(@Query("start") int start, @Query("count") int count);

    /** Takes one of the user's shares off the square (it stays in the list as cancelled). */
    @FormUrlEncoded
    @POST("v3/square/shares/{videoId}/cancel")
    OblatixCall<BaseRespV3> cancelShare(@Path("videoId") String videoId, @Field("videoId") String field);

    /** The hot page: banners and recommended videos. */
    @GET("v3/square/hot/recommend")
    OblatixCall<RecommendResp> getRecommend(@Query("isFirstLoad") boolean isFirstLoad, @Query("hardwareCode") String hardwareCode);

    /** The hot page's videos by channel. */
    @GET("v3/square/hot/channels")
    OblatixCall<HotListResp> getHotChannels();

    /** A page (from 0) of the newest square videos. */
    @GET("v3/square/videos/latest")
    OblatixCall<PageResp> getLatest(@Query("page") int page, @Query("pageSize") int pageSize);

    /** A page (from 0) of the square's trailers (lives that start later). */
    @GET("v3/square/videos/trailers")
    OblatixCall<PageResp> getTrailers(@Query("page") int page, @Query("pageSize") int pageSize);

    /** A page (from 0) of the square videos whose title or description holds the keyword. */
    @GET("v3/square/videos/search")
    OblatixCall<SearchResp> search(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    /** A page of the categories a video shared to the square can be filed under. */
    @GET("v3/square/categories")
    OblatixCall<CategoryListResp> getCategories(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Shares a camera to the square (checked by the SMS code it carries); the answer holds its state. */
    @POST("v3/square/shares/publish")
    OblatixCall<ShareResp> publishShare(@Body com.videogo.restful.bean.req.SquareShareInfo shareInfo);

    /** Changes the camera's square share with this id, as publishShare does. */
    @POST("v3/square/shares/publish/{squareId}")
    OblatixCall<ShareResp> updateShare(@Path("squareId") int squareId, @Body com.videogo.restful.bean.req.SquareShareInfo shareInfo);

    /** The cover picture of a camera's square share. */
    @Multipart
    @POST("v3/square/covers/{deviceSerial}/{channelNo}")
    OblatixCall<CoverResp> uploadCover(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                       @Part MultipartBody.Part picture);

    /** Where a device is (for the square's map), by its address and coordinates. */
    @FormUrlEncoded
    @POST("v3/square/address/{deviceSerial}")
    OblatixCall<BaseRespV3> saveAddress(@Path("deviceSerial") String deviceSerial, @Field("address") String address,
                                        @Field("longitude") String longitude, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("v3/square/favorites")
    OblatixCall<FavoriteResp> saveFavorite(@Field("squareId") String squareId);

    @DELETE("v3/square/favorites/{favoriteId}")
    OblatixCall<BaseRespV3> deleteFavorite(@Path("favoriteId") String favoriteId);

    @FormUrlEncoded
    @POST("v3/square/praise")
    OblatixCall<BaseRespV3> praise(@Field("subSerial") String subSerial, @Field("channelNo") int channelNo);

    @GET("v3/square/{squareId}/comments")
    OblatixCall<CommentListResp> getComments(@Path("squareId") String squareId, @Query("offset") int offset);

    /** A page (from 0) of the video's comments that carry a picture, newest first. */
    @GET("v3/square/{squareId}/comments/pictures")
    OblatixCall<GetSquarePicCommentListResp> getPicComments(@Path("squareId") String squareId, @Query("pageStart") int pageStart,
                                                            @Query("pageSize") int pageSize);

    @Multipart
    @POST("v3/square/{squareId}/comments")
    OblatixCall<CommentResp> sendComment(@Path("squareId") String squareId, @Part("content") RequestBody content,
                                         @Part("replyId") RequestBody replyId, @Part MultipartBody.Part picture);

    @DELETE("v3/square/comments/{commentId}")
    OblatixCall<BaseRespV3> deleteComment(@Path("commentId") String commentId);

    @FormUrlEncoded
    @POST("v3/square/{squareId}/views")
    OblatixCall<BaseRespV3> addViewedCount(@Path("squareId") String squareId, @Field("count") int count);

    @GET("v3/square/{squareId}")
    OblatixCall<VideoInfoResp> getVideoInfo(@Path("squareId") String squareId);

    @FormUrlEncoded
    @POST("v3/square/{squareId}/report")
    OblatixCall<BaseRespV3> report(@Path("squareId") String squareId, @Field("content") String content,
                                   @Field("reporterContact") String reporterContact);

    @DELETE("v3/square/shares/{shareId}")
    OblatixCall<DeleteShareResp> deleteShare(@Path("shareId") String shareId, @Query("cameraId") String cameraId);
}
