package com.videogo.restful.bean.resp.square;

import java.util.List;

public class SearchResultInfo {
    public List<Object> mSquareVideoInfoList;

    public List<Object> getmSquareVideoInfoList() {
        return mSquareVideoInfoList;
    }

}
