/*
 * Retrofit endpoints that query resources shared with a user and that list, create and add members
 * to sharing groups, each returned as an OblatixCall.
 */
package com.videogo.http.api;

import com.videogo.http.bean.CreateGroupResp;
import com.videogo.http.bean.GroupInfoResp;
import com.videogo.http.bean.ShareCamerasResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyFriendApi {

    /**
     * userId fills the {sharedUserId} path segment, and offset and limit page the result.
     */
    @GET("/v3/sharemng/resource/share/query/{sharedUserId}")
    OblatixCall<ShareCamerasResp> obtainFriendShareInfos(@Path("sharedUserId") String userId, @Query("offset") int offset,
                                                       @Query("limit") int pageCount);

    @GET("/v3/sharemng/resource/group/list")
    OblatixCall<GroupInfoResp> getGroupList();

    /**
     * The map's entries become the form fields; Retrofit rejects a null map or a null value with
     * an exception.
     */
    @FormUrlEncoded
    @POST("/v3/sharemng/resource/group")
    OblatixCall<CreateGroupResp> createGroup(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/v3/sharemng/resource/group/memeber")
    OblatixCall<BaseRespV3> addGroupMember(@FieldMap Map<String, String> hashMap);
}
