/*
 * Decodes the message for service 3, command "7" into a list of items: an int count, then that
 * many items, each read by ItemReader in wire order.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ItemReader;
import com.netease.nimlib.util.pack.codec.ProtoReader;
import com.netease.nimlib.util.pack.model.ItemValue;

import java.util.ArrayList;
import java.util.List;

@MessageType2(service = 3, command = "7")
public class ItemListPayloadB extends MessageBase {

    /**
     * Null until decode runs; each decode replaces it with a new list.
     */
    public List<ItemValue> items;

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        int len = reader.readInt();
        items = new ArrayList<>();

        // A count of zero or less leaves an empty list, not null.
        for (int i = 0; i < len; i++) {
            items.add(ItemReader.read(reader));
        }
        return null;
    }

    public final List<ItemValue> getItems() {
        return items;
    }
}
