package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer to a person detection verdict: whether it was taken (false once the alarm expired). */
public class CommitHumenDetectionResultResp extends BaseRespV3 {
    public boolean setOrExpired;
}
