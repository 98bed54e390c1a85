package com.videogo.http.api;

import com.videogo.http.bean.friend.FriendAddResp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Inviting an account (by its phone number) to be the user's friend. */
public interface FriendApi {

    /**
     * Invites the account with that phone number, with the user's words to them (verify) and the
     * name the user gives them (remark); shareId names a share the invitation comes with, if any.
     */
    @FormUrlEncoded
    @POST("v3/friends/add")
    Observable<FriendAddResp> addFriend(@Field("shareId") String shareId, @Field("mobile") String mobile,
                                        @Field("verify") String verify, @Field("remark") String remark);
}
