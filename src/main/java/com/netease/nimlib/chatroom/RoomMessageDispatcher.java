/*
 * Per-room buffer between message receipt and observer delivery. Incoming batches are posted to a
 * lazily made handler named after the room, gathered in pendingMessages, and flushed as one
 * observer event; lastFlushTime and flushScheduled are shared with PendingMessagesTask and
 * FlushTask to limit how often flushes happen. A bounded queue of recent uuids lets parsing drop
 * duplicates, and clear resets all of this for reuse.
 */
package com.netease.nimlib.chatroom;

import android.os.Handler;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.concurrent.handler.HandlerFactory;
import com.netease.nimlib.ipc.EventNotifier;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RoomMessageDispatcher {
  public final String roomId;
  
  public Queue<String> recentUuids = new ConcurrentLinkedQueue<>();
  
  public Handler handler;
  
  public List<BaseMessage> pendingMessages = new CopyOnWriteArrayList<>();
  
  public long lastFlushTime = 0L;
  
  public boolean flushScheduled = false;
  
  public Runnable flushTask = new FlushTask(this);
  
  public RoomMessageDispatcher(String roomId) {
    this.roomId = roomId;
  }
  
  /**
   * Creates the handler on first use, and again after clear sets it to null.
   */
  final Handler getHandler() {
    if (this.handler == null)
      this.handler = HandlerFactory.getInstance().newHandler("RoomMessage_" + this.roomId); 
    return this.handler;
  }
  
  // hands all pending messages to the observers in one batch
  public final void flushPendingMessages() {
    List<BaseMessage> messages = new ArrayList<>();
    // Observers receive a fresh list rather than the pending list itself.
    messages.addAll(this.pendingMessages);
    this.pendingMessages.clear();
    if (!messages.isEmpty()) {
      ChatRoomConverter.logReceivedMessages(messages);
      EventNotifier.post(ChatRoomServiceObserver.class.getSimpleName() + "/observeReceiveMessage", messages);
      // Set only when something was delivered, so an empty flush never holds back the next
      // immediate flush.
      this.lastFlushTime = System.currentTimeMillis();
    } 
  }
  
  public final void clear() {
    this.recentUuids.clear();
    // getHandler may create a handler here just to remove the flush task before the reference is
    // dropped.
    getHandler().removeCallbacks(this.flushTask);
    this.handler = null;
    this.pendingMessages.clear();
    this.lastFlushTime = 0L;
    this.flushScheduled = false;
  }
  
  public final void recordUuids(List<BaseMessage> messages) {
    if (messages.isEmpty())
      return; 
    // Eviction is oldest first: once 500 are held, each new uuid removes the head before being
    // added.
    for (BaseMessage message : messages) {
      // keep only the 500 most recent uuids
      if (this.recentUuids.size() >= 500)
        this.recentUuids.poll(); 
      this.recentUuids.add(message.getUuid());
    } 
  }
  
  public final boolean containsUuid(String uuid) {
    return this.recentUuids.contains(uuid);
  }
  
  public final void dispatchMessages(List<BaseMessage> messages) {
    if (messages.isEmpty())
      return; 
    // Moving work onto the room handler keeps changes to the pending list and flush decisions in
    // order on its thread.
    getHandler().post(new PendingMessagesTask(this, messages));
  }
}
