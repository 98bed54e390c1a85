package com.videogo.restful.bean.resp.square;

import com.videogo.http.bean.square.ChannelMapListResp;
import com.videogo.model.v3.square.SquareVideo;
import java.util.List;

public class SquareChannel {
    public List<SquareVideo> channelCode;
    public int channelName;
    public String flowImage;
    public String nativeBimg;
    public String nativeSimg;
    public int videoCount;

    public List<SquareVideo> getChannelCode() {
        return channelCode;
    }

    public List<SquareVideo> realmGet$channelCode() {
        return channelCode;
    }

    public int realmGet$channelName() {
        return channelName;
    }

    public String realmGet$flowImage() {
        return flowImage;
    }

    public String realmGet$nativeBimg() {
        return nativeBimg;
    }

    public String realmGet$nativeSimg() {
        return nativeSimg;
    }

    public int realmGet$videoCount() {
        return videoCount;
    }

}
