package com.videogo.http.api;

import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.user.UserIsNeedReviewResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app-store review prompt: whether the user is to be asked, and what the user answered.
 */
public interface UserFeedBackApi {

    /** Whether the user is to be asked for a review (reviewType 0: just asking). */
    @FormUrlEncoded
    @POST("api/user/review/need")
    Observable<UserIsNeedReviewResp> isNeedReview(@Field("reviewType") int reviewType);

    /** The user's answer: 1 bad review, 5 high praise, 0 no review. */
    @FormUrlEncoded
    @POST("api/user/review")
    Observable<BaseResp> review(@Field("reviewType") int reviewType);
}
