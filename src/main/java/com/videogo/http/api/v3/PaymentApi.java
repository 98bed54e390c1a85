package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentApi {

    /** Reports how a payment in the payment app ended (state, result text, 0 success / 1 failure). */
    @FormUrlEncoded
    @POST("v3/payments/result")
    OblatixCall<BaseRespV3> reportPayResult(@Field("paySessionId") String paySessionId, @Field("paymentId") String paymentId,
                                            @Field("result") String result, @Field("state") String state,
                                            @Field("code") int code);
}
