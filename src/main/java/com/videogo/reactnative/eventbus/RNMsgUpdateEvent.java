package com.videogo.reactnative.eventbus;

import com.videogo.model.v3.message.MsgInfo;

/**
 * A message changed on the RN side (read, saved): its row is redrawn.
 */
public class RNMsgUpdateEvent {
    public MsgInfo msgInfo;

    public RNMsgUpdateEvent(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }
}
