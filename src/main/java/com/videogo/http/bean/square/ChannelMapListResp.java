package com.videogo.http.bean.square;

public class ChannelMapListResp {
    public String data;

}
