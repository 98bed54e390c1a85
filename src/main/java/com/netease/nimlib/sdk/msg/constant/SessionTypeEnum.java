package com.netease.nimlib.sdk.msg.constant;

/** The kind of conversation a message belongs to. */
public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    ChatRoom,
    System
}
