/*
 * Decodes the message for service 3, command "115": one item read by ItemReader, then a long
 * sequence value.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ItemReader;
import com.netease.nimlib.util.pack.codec.ProtoReader;
import com.netease.nimlib.util.pack.model.ItemValue;

@MessageType2(service = 3, command = "115")
public class ItemSequencePayloadB extends MessageBase {

    public ItemValue item;

    public long sequence;

    public final ItemValue getItem() {
        return item;
    }

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        // The item is read first because the sequence follows it on the wire; swapping the reads
        // would misalign both.
        item = ItemReader.read(reader);
        sequence = reader.readLong();
        return null;
    }

    public final long getSequence() {
        return sequence;
    }
}
