package com.videogo.personalinfo.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.personalinfo.http.bean.UserTagResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The signed-in user's own calls: scenes, nickname, password, and checking a code sent to the user.
 */
public interface PersonalApi {
    @GET("v3/users/tags")
    OblatixCall<UserTagResp> getUserTagInfo();

    @FormUrlEncoded
    @POST("v3/users/info/nickname")
    OblatixCall<BaseRespV3> updateNickname(@Field("homeTitle") String homeTitle);

    /** Both passwords as their MD5. */
    @FormUrlEncoded
    @POST("v3/users/password/modify")
    OblatixCall<BaseRespV3> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("v3/users/code/check")
    OblatixCall<BaseRespV3> checkCode(@Field("account") String account, @Field("smsCode") String smsCode,
                                      @Field("bizType") String bizType);

    /** Moves the account to a new phone number, proved by the code sent to its old phone (or e-mail). */
    @FormUrlEncoded
    @POST("v3/users/phone/change")
    OblatixCall<BaseRespV3> changePhone(@Field("account") String oldAccount, @Field("smsCode") String oldCode,
                                        @Field("phone") String newPhone);
}
