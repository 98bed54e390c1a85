/*
 * Posts a share record as form fields. The caller supplies both the timestamps and the signature
 * fields with the share details.
 */
package com.videogo.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The mall's record of shares of its pages, each signed (sign: MD5 of the sorted parameters). */
public interface MallShareApi {

    /**
     * Returns an OblatixCall, not an Observable, so it is run through that call type.
     */
    @FormUrlEncoded
    @POST("v3/mall/share/record")
    OblatixCall<BaseRespV3> reportMallShare(@Field("user_name") String userName, @Field("share_url") String shareUrl,
                                            @Field("share_type") String shareType, @Field("share_time") long shareTime,
                                            @Field("sign_unique") String signUnique, @Field("appid") String appId,
                                            @Field("time") long time, @Field("method") String method,
                                            @Field("sign") String sign);
}
