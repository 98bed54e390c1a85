/*
 * Retrofit interface that posts user feedback as a form-encoded request to v3/feedback, with the
 * user name, problem type, content, a file URL and a type; the answer is the plain v3 envelope.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("v3/feedback")
    OblatixCall<BaseRespV3> submitFeedback(@Field("userName") String userName, @Field("problemType") int problemType,
                                           @Field("content") String content, @Field("fileUrl") String fileUrl,
                                           @Field("type") int type);
}
