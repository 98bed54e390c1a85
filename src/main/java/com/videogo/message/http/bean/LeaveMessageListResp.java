/*
 * BaseRespV3 response carrying the leave messages that getLeaveMessageList returns.
 */
package com.videogo.message.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.List;

public class LeaveMessageListResp extends BaseRespV3 {
    public List<LeaveMessage> leaveMessages;
}
