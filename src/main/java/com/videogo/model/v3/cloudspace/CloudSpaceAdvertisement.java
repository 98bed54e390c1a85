package com.videogo.model.v3.cloudspace;

public class CloudSpaceAdvertisement {
    public String picClickUrl;
    public String picUrl;
    /** The lines of text the advert shows. */
    public java.util.List<ContentList> contentList;

}
