package com.calrovia.ble.connection.workflow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A packet waiting for the device's ACK, in the chunks it is written in (at most 20 bytes each).
 */
public class PendingWrite {
    public static final int CHUNK_SIZE = 20;

    private final byte[] data;
    private final List<byte[]> chunks = new ArrayList<>();

    public PendingWrite(byte[] data) {
        this.data = data;
        for (int offset = 0; offset < data.length; offset += CHUNK_SIZE) {
            chunks.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + CHUNK_SIZE)));
        }
    }

    public byte[] getData() {
        return data;
    }

    public List<byte[]> getChunks() {
        return chunks;
    }

    /** Whether the written bytes are this packet's last chunk, so the whole packet is out. */
    public boolean matches(byte[] written) {
        return !chunks.isEmpty() && Arrays.equals(chunks.get(chunks.size() - 1), written);
    }
}
