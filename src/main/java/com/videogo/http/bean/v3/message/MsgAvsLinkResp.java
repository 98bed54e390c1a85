/*
 * Carries a list of message link records in linkList, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.message;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.message.MsgLinkInfo;
import java.util.List;

public class MsgAvsLinkResp extends BaseRespV3 {
    public List<MsgLinkInfo> linkList;

}
