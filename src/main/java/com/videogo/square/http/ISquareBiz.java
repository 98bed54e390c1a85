/*
 * Declares the square feature's network operations, each returning an RxJava Observable: a page of
 * liked videos, recommendations for an id and count, details of one video, and reporting a click
 * on a recommendation result.
 */
package com.videogo.square.http;

import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.http.bean.square.SquareVideoListResp;
import com.videogo.model.square.SquareRecommendInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ISquareBiz {

    Observable<SquareVideoListResp> getLikeVideoList(int page, int pageSize);

    Observable<ArrayList<SquareRecommendInfo>> getSquareRecommendInfo(String recommendId,
                                                                      int recommendCount);

    Observable<BaseResp> postSquareRecommendClick(String resultId, String type, String param, String value);

    Observable<SquareVideoInfoResp> getSquareVideoInfo(String recommendId);
}
