/*
 * Pairs a VideoChannelInfo with its list of RecommendVideoInfo videos; both accessors just return
 * the fields.
 */
package com.videogo.model.square;

import java.util.List;

public class VideoChannelData {
    public List<RecommendVideoInfo> videoes;
    public VideoChannelInfo channel;

    public List<RecommendVideoInfo> getVideoes() {
        return videoes;
    }

    public VideoChannelInfo realmGet$channel() {
        return channel;
    }

}
