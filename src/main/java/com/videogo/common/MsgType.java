package com.videogo.common;

/**
 * The main types of the unified message centre. {@link #getType()} is the number the message API
 * uses for the type (the "type" of a MsgTypeInfo and the mainType of a MsgSubTypeInfo).
 */
public enum MsgType {
    ALARM_REMINDER(1),
    INTELLIGENT_DETECTION(2),
    FACE_DETECTION(3),
    PASSENGER_FLOW(4),
    LEAVING_MESSAGE(5),
    DOORBELL_CALL(6),
    ACCESS_REMINDER(7),
    SYSTEM_REMINDER(99);

    private final int type;

    MsgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The main type with this number, or null when the number names none. */
    public static MsgType getMsgType(int type) {
        for (MsgType msgType : values()) {
            if (msgType.type == type) {
                return msgType;
            }
        }
        return null;
    }
}
