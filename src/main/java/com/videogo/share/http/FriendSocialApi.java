/*
 * Declares the Retrofit endpoints for the user's friend list and invitations; each method returns
 * an OblatixCall that a caller executes to get the typed answer. List answers come as
 * FriendListResp, single-friend answers as FriendResp, and calls without a payload as the bare
 * BaseRespV3. Accept, reject, delete and remark address a friend by its numeric shareFriendId in
 * the path.
 */
package com.videogo.share.http;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The user's friends: the list, invitations received, answering them, remarks and removing. */
public interface FriendSocialApi {

    class FriendListResp extends BaseRespV3 {
        public List<FriendInfo> friends;
    }

    class FriendResp extends BaseRespV3 {
        public FriendInfo friend;
    }

    /**
     * Paged by pageIndex and pageSize; type and filter are passed through as query values with no
     * checks here.
     */
    @GET("v3/friends")
    OblatixCall<FriendListResp> getFriends(@Query("type") int type, @Query("pageIndex") int pageIndex,
                                           @Query("pageSize") int pageSize, @Query("filter") String filter);

    @GET("v3/friends/search")
    OblatixCall<FriendResp> search(@Query("mobile") String mobile);

    @GET("v3/friends/invites")
    OblatixCall<FriendListResp> getInvites();

    @PUT("v3/friends/{shareFriendId}/accept")
    OblatixCall<FriendResp> accept(@Path("shareFriendId") int shareFriendId);

    @PUT("v3/friends/{shareFriendId}/reject")
    OblatixCall<BaseRespV3> reject(@Path("shareFriendId") int shareFriendId);

    @DELETE("v3/friends/{shareFriendId}")
    OblatixCall<BaseRespV3> delete(@Path("shareFriendId") int shareFriendId);

    /**
     * Form-encoded, so the remark travels in the request body.
     */
    @FormUrlEncoded
    @PUT("v3/friends/{shareFriendId}/remark")
    OblatixCall<BaseRespV3> remark(@Path("shareFriendId") int shareFriendId, @Field("remark") String remark);
}
