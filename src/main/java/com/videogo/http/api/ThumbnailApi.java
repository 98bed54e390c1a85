/*
 * Fetches timeline thumbnails of a channel's cloud recordings as a raw stream.
 */
package com.videogo.http.api;

import java.io.InputStream;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** Thumbnails along a channel's cloud recordings: count pictures, span seconds apart from time. */
public interface ThumbnailApi {

    /**
     * method is fixed in the path's query string and the Query parameters are appended to it; the
     * body is delivered unparsed, as an InputStream.
     */
    @GET("api/cloud?method=timelinepic")
    Observable<InputStream> getThumbnailInfos(@Query("dev") String deviceSerial, @Query("channel") int channelNo,
                                              @Query("time") String stUtcTime, @Query("storageVersion") int storageVersion,
                                              @Query("span") int span, @Query("count") int count,
                                              @Query("direction") int direction, @Query("token") String token);
}
