/*
 * BaseRespV3 response carrying the list of turning head messages.
 */
package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class LoopMessageResp extends BaseRespV3 {
    public List<LoopMessage> data;
}
