package com.videogo.model.square;

public class SquareVideoRecommendData {
    public String banners;
    public String videoes;

}
