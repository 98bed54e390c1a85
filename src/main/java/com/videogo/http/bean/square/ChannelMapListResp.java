package com.videogo.http.bean.square;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.square.ChannelMapPoint;

import java.util.List;

/** The points of a square channel's map: where its videos are. */
public class ChannelMapListResp extends BaseRespV3 {
    public List<ChannelMapPoint> data;
}
