package com.videogo.common;

/**
 * Sub types of the message centre that the code treats apart. {@link #getSubType()} is the number
 * the message API gives a message's subType; the sub type's main type is {@link #getMsgType()}.
 */
public enum MsgSubType {
    /** A face found by the device itself: its picture is the face, with no face rectangle to crop. */
    FACE_DETECTION_BY_DEVICE(301, MsgType.FACE_DETECTION);

    private final int subType;

    private final MsgType msgType;

    MsgSubType(int subType, MsgType msgType) {
        this.subType = subType;
        this.msgType = msgType;
    }

    public int getSubType() {
        return subType;
    }

    public MsgType getMsgType() {
        return msgType;
    }
}
