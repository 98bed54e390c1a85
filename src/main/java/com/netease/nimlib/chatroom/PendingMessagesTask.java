/*
 * Adds a received batch to the pending list on the room handler, then flushes at once or schedules
 * a single delayed flush.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.attachment.BaseMessage;

import java.util.List;

final class PendingMessagesTask implements Runnable {
  private final RoomMessageDispatcher owner;
  
  private final List<BaseMessage> messages;
  
  PendingMessagesTask(RoomMessageDispatcher owner, List<BaseMessage> messages) {
    this.owner = owner;
    this.messages = messages;
  }
  
  @Override
  public final void run() {
    this.owner.pendingMessages.addAll(this.messages);
    long now = System.currentTimeMillis();
    long delta = now - this.owner.lastFlushTime;
    // flush at once if the last flush is old enough, else batch for 300 ms
    if (delta >= 300L) {
      this.owner.flushPendingMessages();
    } else if (!this.owner.flushScheduled) {
      this.owner.getHandler().postDelayed(this.owner.flushTask, 300L);
      this.owner.flushScheduled = true;
    } 
  }
}
