package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.ipc.EventNotifier;

import java.util.List;

/**
 * The chat room events an app can observe; each goes out under "ChatRoomServiceObserver/" and
 * the method's name.
 */
public interface ChatRoomServiceObserver {
    void observeReceiveMessage(EventNotifier.Observer<List<BaseMessage>> observer, boolean register);
}
