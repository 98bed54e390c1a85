/*
 * Maps each message type to its wire number and back; typeOfValue scans the constants in order.
 */
package com.netease.nimlib.sdk.msg.constant;

/** Message types, by the value they have on the wire. */
public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    notification(5),
    file(6),
    avchat(7),
    tip(10),
    robot(11),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlisted numbers fall back to undef: 8 and 9, which lie between avchat and tip, both give
     * undef.
     */
    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undef;
    }
}
