package com.videogo.restful.bean.resp.square;

import java.util.List;

/** A page of square videos, with the server's time (milliseconds) for the countdowns of trailers. */
public class SquareVideoInfoPageData {
    public long currentTime;
    public List<SquareVideoInfo> videos;
    public int total;
}
