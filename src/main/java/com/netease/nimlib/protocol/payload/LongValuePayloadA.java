/*
 * Decodes the message for service 3, command "15", holding a single long.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ProtoReader;

@MessageType2(service = 3, command = "15")
public class LongValuePayloadA extends MessageBase {

    /**
     * Stays 0 until decode runs, so a 0 from getValue may also mean nothing was decoded yet.
     */
    public long value;

    public final long getValue() {
        return value;
    }

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        value = reader.readLong();
        return null;
    }
}
