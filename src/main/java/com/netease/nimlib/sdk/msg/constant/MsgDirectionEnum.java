package com.netease.nimlib.sdk.msg.constant;

/** Whether a message was sent by this account (Out) or to it (In). */
public enum MsgDirectionEnum {
    Out,
    In
}
