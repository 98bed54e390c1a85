package com.videogo.http.bean.square;

public class SquareVideoInfoResp {
    public Object mSquareVideoInfo;
    public String mSquareDevice;

}
