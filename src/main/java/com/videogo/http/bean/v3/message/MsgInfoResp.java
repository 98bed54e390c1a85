/*
 * Carries a list of messages in message, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.message.MsgInfo;
import java.util.List;

public class MsgInfoResp extends BaseRespV3 {
    public List<MsgInfo> message;

}
