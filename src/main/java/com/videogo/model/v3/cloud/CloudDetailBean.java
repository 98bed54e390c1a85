package com.videogo.model.v3.cloud;

import java.util.ArrayList;
import java.util.List;

/** Request body naming cloud files of one channel by key (videoDetails and videos/delete). */
public class CloudDetailBean {
    public String deviceSerial;
    public int channelNo;
    public List<String> keys = new ArrayList<>();

    public CloudDetailBean(String deviceSerial, int channelNo, List<CloudFile> files) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        if (files != null) {
            for (CloudFile file : files) {
                keys.add(file.getKey());
            }
        }
    }
}
