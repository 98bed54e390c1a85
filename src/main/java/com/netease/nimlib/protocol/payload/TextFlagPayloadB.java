/*
 * Decodes the message for service 3, command "105": a UTF-8 string followed by a boolean.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ProtoReader;

@MessageType2(service = 3, command = "105")
public class TextFlagPayloadB extends MessageBase {

    public String text;

    public boolean flag;

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        // The string comes first on the wire, so it must be read before the boolean.
        text = reader.readString("utf-8");
        flag = reader.readBoolean();
        return null;
    }

    public final String getText() {
        return text;
    }

    public final boolean getFlag() {
        return flag;
    }
}
