/*
 * Delayed flush on the room handler: removes queued copies of itself, delivers pending messages,
 * then clears the scheduled flag so later batches can schedule anew.
 */
package com.netease.nimlib.chatroom;

final class FlushTask implements Runnable {
  private final RoomMessageDispatcher owner;
  
  FlushTask(RoomMessageDispatcher owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    this.owner.getHandler().removeCallbacks(this.owner.flushTask);
    this.owner.flushPendingMessages();
    this.owner.flushScheduled = false;
  }
}
