package com.netease.nimlib.util.pack.codec;

import com.netease.nimlib.util.pack.model.ItemValue;

/** Reads a record: the number of its fields, then each field's tag and text. */
public class ItemReader {

    public static ItemValue read(ProtoReader reader) {
        ItemValue item = new ItemValue();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            int tag = reader.readInt();
            item.put(tag, reader.readString("utf-8"));
        }
        return item;
    }
}
