/*
 * Decodes the message for service 5, command "2", holding a single long.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ProtoReader;

@MessageType2(service = 5, command = "2")
public class LongPayload extends MessageBase {

    /**
     * Has no getter, so callers read this field directly; it stays 0 until decode runs.
     */
    public long value;

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        value = reader.readLong();
        return null;
    }
}
