package com.netease.nimlib.protocol.response;

import com.netease.nimlib.util.pack.codec.ProtoReader;

/**
 * A packet from the IM server, read by its payload class (chosen by the service and command in
 * its MessageType2).
 */
public abstract class MessageBase {

    /** Reads the payload's fields; returns a reader for what follows, or null when nothing does. */
    public abstract ProtoReader decode(ProtoReader reader);

    public int getService() {
        MessageType2 type = getClass().getAnnotation(MessageType2.class);
        return type == null ? -1 : type.service();
    }

    public String getCommand() {
        MessageType2 type = getClass().getAnnotation(MessageType2.class);
        return type == null ? null : type.command();
    }
}
