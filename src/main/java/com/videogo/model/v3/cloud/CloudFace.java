package com.videogo.model.v3.cloud;

import java.util.List;

public class CloudFace {
    public boolean nickname;
    public int crypt;
    public List<Object> faceRect;
    public String faceUrl;
    public String checkSum;

}
