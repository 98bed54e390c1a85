package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.RedirectInfo;

/** The server address of a region. */
public class AreaDomainResp extends BaseRespV3 {
    public RedirectInfo areaDomain;
}
