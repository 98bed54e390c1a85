/*
 * Implements the square operations by passing each call's arguments unchanged to a SquareApi proxy
 * built from RetrofitFactory. Only the recommendation call reshapes its result. The others return
 * the API's Observable as is, so no request is sent until a caller subscribes.
 */
package com.videogo.square.http.impl;

import com.videogo.http.api.SquareApi;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.square.SquareRecommendResp;
import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.http.bean.square.SquareVideoListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.square.SquareRecommendInfo;
import com.videogo.square.http.ISquareBiz;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SquareBiz implements ISquareBiz {
    @Override
    public Observable<SquareVideoListResp> getLikeVideoList(int page, int pageSize) {
        // A new factory and API proxy are made on every invocation; nothing is cached in this
        // class.
        return RetrofitFactory.create().create(SquareApi.class).getLikeVideoList(page, pageSize);
    }

    @Override
    public Observable<ArrayList<SquareRecommendInfo>> getSquareRecommendInfo(String recommendId,
                                                                             int recommendCount) {
        return RetrofitFactory.create().create(SquareApi.class).getSquareRecommendInfo(recommendId, recommendCount)
                .map(new Function<SquareRecommendResp, ArrayList<SquareRecommendInfo>>() {
                    @Override
                    public ArrayList<SquareRecommendInfo> apply(SquareRecommendResp squareRecommendResp) {
                        // Unwraps the response to its data list. Under RxJava 2 a null data field
                        // ends the stream with a NullPointerException error instead of emitting.
                        return squareRecommendResp.data;
                    }
                });
    }

    @Override
    public Observable<SquareVideoInfoResp> getSquareVideoInfo(String videoId) {
        return RetrofitFactory.create().create(SquareApi.class).getSquareVideoInfo(videoId);
    }

    @Override
    public Observable<BaseResp> postSquareRecommendClick(String resultId, String type, String param, String value) {
        return RetrofitFactory.create().create(SquareApi.class).postSquareRecommendClick(resultId, type, param, value);
    }
}
