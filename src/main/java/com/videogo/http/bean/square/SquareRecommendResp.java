package com.videogo.http.bean.square;

public class SquareRecommendResp {
    public String data;

}
