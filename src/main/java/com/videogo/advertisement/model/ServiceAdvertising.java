package com.videogo.advertisement.model;

import java.util.List;

/** The ads of one service ad space (a value-added service's space, by its code). */
public class ServiceAdvertising {
    public int spaceId;
    public List<ServiceAdDetail> advertisingDetailList;

    public int getSpaceId() {
        return spaceId;
    }

    public List<ServiceAdDetail> getAdvertisingDetailList() {
        return advertisingDetailList;
    }
}
