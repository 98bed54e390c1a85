package com.netease.nimlib.sdk.msg.constant;

/** Where a message's attachment is: not transferred, being transferred, transferred, failed. */
public enum AttachStatusEnum {
    def,
    transferring,
    transferred,
    fail
}
