package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.ConfusedInfo;

/** An account's hidden contact details, for proving it is one's own. */
public class ConfusedInfoResp extends BaseRespV3 {
    public ConfusedInfo confusedInfo;
}
