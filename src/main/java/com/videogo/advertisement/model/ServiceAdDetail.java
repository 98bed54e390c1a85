package com.videogo.advertisement.model;

/** One ad of a service ad space: its picture and what a click on it opens (JSON: type rn or h5). */
public class ServiceAdDetail {
    public String picUrl;
    public String picClickUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicClickUrl() {
        return picClickUrl;
    }
}
