/*
 * Builds little-endian byte arrays by hand in the layout each payload decodes, then checks the
 * values the payload reads back through ProtoReader.
 */
package com.netease.nimlib.protocol.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.util.pack.codec.ProtoReader;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class PayloadDecodeTest {

    /**
     * A string goes out as a 4-byte length followed by its UTF-8 bytes, e.g. "hello" as length 5
     * then five bytes.
     */
    private static void putString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length).put(bytes);
    }

    @Test
    public void itemListWithSequenceIsReadInOrder() {
        ByteBuffer buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(2);                      // two records
        // Each record is a field count then, per field, an int tag and its value; here tag 1 holds
        // "uuid-1" and tag 3 holds "hello", which getString(3) returns.
        buffer.putInt(2).putInt(1);            // record 1: two fields
        putString(buffer, "uuid-1");
        buffer.putInt(3);
        putString(buffer, "hello");
        buffer.putInt(1).putInt(1);            // record 2: one field
        putString(buffer, "uuid-2");
        buffer.putLong(42L);                   // sequence
        // position marks the end of the written bytes, so only those are copied rather than the
        // whole 256-byte buffer.
        byte[] data = new byte[buffer.position()];
        buffer.flip();
        buffer.get(data);

        ItemListSequencePayload payload = new ItemListSequencePayload();
        payload.decode(new ProtoReader(data));
        assertEquals(2, payload.getItems().size());
        assertEquals("hello", payload.getItems().get(0).getString(3));
        assertEquals("uuid-2", payload.getItems().get(1).getString(1));
        assertEquals(42L, payload.getSequence());
        // Service 3 and command "8" are not written into the bytes, so they come from the payload
        // type.
        assertEquals(3, payload.getService());
        assertEquals("8", payload.getCommand());
    }

    @Test
    public void textAndFlagAreReadTextFirst() {
        ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        putString(buffer, "room notice");
        buffer.put((byte) 1);
        TextFlagPayloadA payload = new TextFlagPayloadA();
        payload.decode(new ProtoReader(java.util.Arrays.copyOf(buffer.array(), buffer.position())));
        assertEquals("room notice", payload.getText());
        assertTrue(payload.getFlag());
    }
}
