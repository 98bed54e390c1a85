package com.netease.nimlib.chatroom;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat rooms this client is in: a message dispatcher for each, and the rooms it has left.
 */
public final class ChatRoomManager {

    public static final class Holder {
        public static final ChatRoomManager INSTANCE = new ChatRoomManager();
    }

    private final Map<String, RoomMessageDispatcher> dispatchers = new ConcurrentHashMap<>();
    private final Set<String> exited = ConcurrentHashMap.newKeySet();

    public void enter(String roomId) {
        exited.remove(roomId);
    }

    /** Leaves the room: its dispatcher drops what it holds. */
    public void exit(String roomId) {
        exited.add(roomId);
        RoomMessageDispatcher dispatcher = dispatchers.remove(roomId);
        if (dispatcher != null) {
            dispatcher.clear();
        }
    }

    public boolean isExited(String roomId) {
        return exited.contains(roomId);
    }

    public RoomMessageDispatcher getMessageDispatcher(String roomId) {
        return dispatchers.computeIfAbsent(roomId, RoomMessageDispatcher::new);
    }
}
