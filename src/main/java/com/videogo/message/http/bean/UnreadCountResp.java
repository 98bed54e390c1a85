package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Unread alarm messages, leave messages and system notices of the account. */
public class UnreadCountResp extends BaseRespV3 {
    public int alarmCount;
    public int leaveMessageCount;
    public int noticeCount;
}
