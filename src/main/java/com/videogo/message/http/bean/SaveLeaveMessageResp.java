package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The id the server gave a saved leave message. */
public class SaveLeaveMessageResp extends BaseRespV3 {
    public String messageId;
}
