package com.videogo.model.v3.user;

import org.parceler.Parcel;

/** The region that holds an account, and the server address of that region. */
@Parcel
public class RedirectInfo {
    public int areaId;
    public String domain;

    public int getAreaId() {
        return areaId;
    }

    public String getDomain() {
        return domain;
    }

}
