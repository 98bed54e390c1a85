package com.videogo.restful.bean.resp;

public class ShareCategoryItem {
    public int channelCode;
    public int channelName;

    public int getChannelCode() {
        return channelCode;
    }

    public int getChannelName() {
        return channelName;
    }

}
