package com.videogo.restful.bean.resp.square;

import java.util.List;

public class SquareVideoInfoPageData {
    public String currentTime;
    public List<SquareVideoInfo> videos;
    public int total;

}
