package com.videogo.http.bean.square;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.square.SquareRecommendInfo;

import java.util.ArrayList;

/** The square videos recommended beside one. */
public class SquareRecommendResp extends BaseRespV3 {
    public ArrayList<SquareRecommendInfo> data;
}
