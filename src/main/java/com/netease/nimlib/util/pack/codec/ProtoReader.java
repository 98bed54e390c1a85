package com.netease.nimlib.util.pack.codec;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads the fields of an IM protocol packet in order: little-endian numbers, one-byte booleans,
 * and strings as a four-byte length followed by their bytes.
 */
public class ProtoReader {
    private final ByteBuffer buffer;

    public ProtoReader(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public String readString(String charset) {
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, Charset.forName(charset));
    }

    public int remaining() {
        return buffer.remaining();
    }
}
