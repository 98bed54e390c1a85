package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {

    /** One record of what the user did (JSON body). */
    @POST("v3/userlogs")
    OblatixCall<BaseRespV3> reportUserLog(@Body RequestBody body);
}
