/*
 * Decodes the message for service 3, command "8": an int count, that many items read by
 * ItemReader, then a long sequence value.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ItemReader;
import com.netease.nimlib.util.pack.codec.ProtoReader;
import com.netease.nimlib.util.pack.model.ItemValue;

import java.util.ArrayList;
import java.util.List;

@MessageType2(service = 3, command = "8")
public class ItemListSequencePayload extends MessageBase {

    /**
     * Null until decode runs; each decode replaces it with a new list.
     */
    public List<ItemValue> items;

    public long sequence;

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        int len = reader.readInt();

        items = new ArrayList<>();

        // A count of zero or less leaves an empty list, not null.
        for (int i = 0; i < len; i++) {
            items.add(ItemReader.read(reader));
        }

        // The sequence follows the last item on the wire, so it must be read after the loop.
        sequence = reader.readLong();

        return null;
    }

    public final List<ItemValue> getItems() {
        return items;
    }

    public final long getSequence() {
        return sequence;
    }
}
