/*
 * Retrofit GET for one page of news; MessageInformationRepository calls it with its pageIndex and
 * a PAGE_SIZE of 10.
 */
package com.videogo.message.http.api;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.message.http.bean.InformationListResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The news pages of the message center. */
public interface MessageInformationApi {

    @GET("v3/informations")
    OblatixCall<InformationListResp> getInformationList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
