package com.videogo.restful.bean.resp.square;

import java.util.List;

/** A page of square videos found for a keyword. */
public class SearchResultInfo {
    public List<SquareVideoInfo> mSquareVideoInfoList;

    public List<SquareVideoInfo> getmSquareVideoInfoList() {
        return mSquareVideoInfoList;
    }
}
