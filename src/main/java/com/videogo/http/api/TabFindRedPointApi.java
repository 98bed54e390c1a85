/*
 * Retrofit endpoint that queries the find-tab red-dot state for a user name and sign, both sent as
 * query parameters.
 */
package com.videogo.http.api;

import com.videogo.http.bean.TabFindRedPointRes;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TabFindRedPointApi {

    @GET("news/external/redDot")
    OblatixCall<TabFindRedPointRes> getTabFindRedPoint(@Query("user_name") String userName,
                                                     @Query("sign") String sign);

}
