package com.videogo.http.bean.square;

public class SquareVideoListResp {
    public String mSquareVideoInfos;

}
