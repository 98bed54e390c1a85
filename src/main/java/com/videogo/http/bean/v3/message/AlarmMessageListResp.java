package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.message.AlarmMessage;

import java.util.List;

/** A page of alarm messages: "alarms" for the alarm list, "data" for the flow analysis list. */
public class AlarmMessageListResp extends BaseRespV3 {
    public List<AlarmMessage> data;

    public List<AlarmMessage> alarms;
}
