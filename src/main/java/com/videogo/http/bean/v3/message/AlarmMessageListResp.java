package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;

public class AlarmMessageListResp extends BaseRespV3 {
    public String data;

    public String alarms;

}
