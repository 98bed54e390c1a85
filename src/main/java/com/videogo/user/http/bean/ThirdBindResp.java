package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.ThirdBindInfo;

import java.util.List;

/** The outside sign-ins bound to the user. */
public class ThirdBindResp extends BaseRespV3 {
    public List<ThirdBindInfo> thirdBinds;
}
