package com.netease.nimlib.sdk.msg.constant;

/** Where a message is in its life: being written, sent, failed, read. */
public enum MsgStatusEnum {
    draft,
    sending,
    success,
    fail,
    read,
    unread
}
