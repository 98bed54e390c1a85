package com.videogo.model.v3.panoramic;

/** Where the server keeps an uploaded panorama picture. */
public class PicInfo {
    public String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
