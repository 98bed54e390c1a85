package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.FirstAuthInfo;

/**
 * Answer to the first step of the human check.
 */
public class FirstAuthInfoResp extends BaseRespV3 {
    public FirstAuthInfo smsVerfication;

    public FirstAuthInfo getSmsVerfication() {
        return smsVerfication;
    }
}
