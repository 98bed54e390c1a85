package com.videogo.http.bean.square;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;

import java.util.List;

/** A page of square videos (the ones the user liked). */
public class SquareVideoListResp extends BaseRespV3 {
    public List<SquareVideoInfo> mSquareVideoInfos;
}
