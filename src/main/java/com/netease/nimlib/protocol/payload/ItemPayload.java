/*
 * Decodes the message for service 3, command "110", holding one item read by ItemReader.
 */
package com.netease.nimlib.protocol.payload;

import com.netease.nimlib.protocol.response.MessageBase;
import com.netease.nimlib.protocol.response.MessageType2;
import com.netease.nimlib.util.pack.codec.ItemReader;
import com.netease.nimlib.util.pack.codec.ProtoReader;
import com.netease.nimlib.util.pack.model.ItemValue;

@MessageType2(service = 3, command = "110")
public class ItemPayload extends MessageBase {

    /**
     * Null until decode runs.
     */
    public ItemValue item;

    public final ItemValue getItem() {
        return item;
    }

    @Override
    public final ProtoReader decode(ProtoReader reader) {
        // The whole payload is this one item; decode returns null rather than a reader.
        item = ItemReader.read(reader);
        return null;
    }
}
