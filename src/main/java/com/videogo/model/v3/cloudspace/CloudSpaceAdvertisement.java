package com.videogo.model.v3.cloudspace;

public class CloudSpaceAdvertisement {
    public String picClickUrl;
    public String picUrl;

}
