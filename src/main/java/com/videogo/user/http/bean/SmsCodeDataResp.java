package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

/** What to text to the server to get a code (upstream SMS). */
public class SmsCodeDataResp extends BaseRespV3 {
    public UnLoginGetVerifySmsCodeData smsData;
}
