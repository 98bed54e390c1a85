/*
 * Carries a page of messages with a timestamp and a hasNext flag, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.message.MsgInfo;
import java.util.List;

public class MsgInfosResp extends BaseRespV3 {
    public long timestamp;
    public List<MsgInfo> message;
    public boolean hasNext;

}
