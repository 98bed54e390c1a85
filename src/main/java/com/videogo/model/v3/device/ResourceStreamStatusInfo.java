package com.videogo.model.v3.device;

/** A camera's picture (stream) anomaly: its kind, its description and how often it may be shown. */
public class ResourceStreamStatusInfo implements java.io.Serializable {
    public int limitNum;
    public String status;
    public int type;

    public int getLimitNum() {
        return limitNum;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

}
