package com.videogo.model.square;

import java.util.List;

/** The square's hot page: its banners and recommended videos. */
public class SquareVideoRecommendData {
    public List<RecommendBannerInfo> banners;
    public List<RecommendVideoInfo> videoes;

}
