package com.videogo.model.v3.device;

public class ResourceStreamStatusInfo {
    public int limitNum;
    public int status;
    public String type;

    public int getLimitNum() {
        return limitNum;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

}
