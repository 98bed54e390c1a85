package com.videogo.restful;

import com.videogo.alarm.NoticeInfo;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.restful.bean.resp.square.SquareMessage;

import java.util.List;

import com.videogo.http.bean.v3.BaseRespV3;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/** The calls VideoGoNetSDK makes for what the client shows: start-page notices, tab badges, square messages. */
public interface ClientInfoApi {

    /** The notices for a screen of that resolution ("width:height"). */
    @GET("v3/notices/mobileClient")
    OblatixCall<DataRespV3<List<NoticeInfo>>> getNotices(@Query("resolution") String resolution);

    /** The badges shown on the main screen's tabs. */
    @GET("v3/tabs/ads")
    OblatixCall<DataRespV3<List<TabAdsItem>>> getTabAds();

    /** A page of the user's square messages, newest first, older than lastId ("" from the newest). */
    @GET("v3/square/messages")
    OblatixCall<DataRespV3<List<SquareMessage>>> getSquareMessages(@Query("lastId") String lastId,
                                                                   @Query("pageSize") int pageSize);

    /** Marks the user's square message read. */
    @PUT("v3/square/messages/read")
    OblatixCall<BaseRespV3> setSquareMessageRead(@Query("id") String id);

    /** Deletes the user's square messages (ids comma separated). */
    @DELETE("v3/square/messages")
    OblatixCall<BaseRespV3> deleteSquareMessages(@Query("ids") String ids);
}
