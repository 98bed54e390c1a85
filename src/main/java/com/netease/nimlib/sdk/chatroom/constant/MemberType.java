package com.netease.nimlib.sdk.chatroom.constant;

/** The role of a chat room member, by its value on the wire. */
public enum MemberType {
    UNKNOWN(-100),
    ANONYMOUS(-3),
    GUEST(-2),
    LIMITED(-1),
    NORMAL(0),
    CREATOR(1),
    ADMIN(2);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MemberType typeOfValue(int value) {
        for (MemberType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
