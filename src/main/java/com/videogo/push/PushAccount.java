/*
 * Registers a push token and its protocol code with the server through a form POST. The pair is
 * recorded in PushCache only after the request has returned without throwing.
 */
package com.videogo.push;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Tells the server which push token reaches this phone, so that it sends the account's pushes there. */
public class PushAccount {

    public interface PushAccountApi {
        @FormUrlEncoded
        @POST("v3/push/register")
        OblatixCall<BaseRespV3> register(@Field("token") String token, @Field("protoType") int protoType);
    }

    public static void registerGetuiPush(String token) throws VideoGoNetSDKException {
        // The Getui channel sends the same request with its fixed protocol code.
        register(token, PushConsts.PROTO_TYPE_GETUI);
    }

    public static void registerThridPush(String token, int prototype) throws VideoGoNetSDKException {
        register(token, prototype);
    }

    private static void register(String token, int prototype) throws VideoGoNetSDKException {
        // If execute throws, the exception leaves before PushCache is updated, so a failed
        // registration is never recorded as done.
        RetrofitFactory.createV3().create(PushAccountApi.class).register(token, prototype).execute();
        PushCache.setRegistered(prototype, token);
    }
}
