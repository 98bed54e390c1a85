package com.videogo.eventbus;

/**
 * A message list changed: its type, the change of its unread count, whether the type can have no messages, and its newest message.
 */
public class MsgNewsEvent {
    public int type;
    public int unread;
    public boolean noMessageAbility;
    public com.videogo.model.v3.message.MsgInfo msgInfo;

    public MsgNewsEvent(int type, int unread, boolean noMessageAbility, com.videogo.model.v3.message.MsgInfo msgInfo) {
        this.type = type;
        this.unread = unread;
        this.noMessageAbility = noMessageAbility;
        this.msgInfo = msgInfo;
    }
}
