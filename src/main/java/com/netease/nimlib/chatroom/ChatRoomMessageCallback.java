/*
 * Persistence hooks for chat room sends: a sent message is saved whole, while a later update
 * changes only the stored time and height of the message found by uuid.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.attachment.BaseMessageBuilder;

final class ChatRoomMessageCallback extends BaseMessageBuilder.Callback {
    ChatRoomMessageCallback() {
    }

    @Override
    public final void onMessageSent(BaseMessage msg) {
        ChatRoomMessageStore.save(msg);
    }

    @Override
    public final void onMessageUpdated(BaseMessage msg, long time, long height) {
        ChatRoomMessageStore.update(msg.getUuid(), time, height);
    }
}
