package com.videogo.model.square;

import java.util.List;

public class VideoChannelData {
    public List<RecommendVideoInfo> videoes;
    public int channel;

    public List<RecommendVideoInfo> getVideoes() {
        return videoes;
    }

    public int realmGet$channel() {
        return channel;
    }

}
