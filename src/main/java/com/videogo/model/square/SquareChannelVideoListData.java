package com.videogo.model.square;

public class SquareChannelVideoListData {
    public String records;
    public int totalProperty;

}
