package com.videogo.personalinfo.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The usage scenes on offer and those the user picked. */
public class UserTagResp extends BaseRespV3 {
    public UserTagInfo userTagInfo;
}
