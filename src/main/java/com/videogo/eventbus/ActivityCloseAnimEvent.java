package com.videogo.eventbus;

/**
 * A screen opened from a list item closes: the item (by hash code) plays the closing animation, then the intent (if any) is started.
 */
public class ActivityCloseAnimEvent {
    public int hashCode;
    public android.content.Intent intent;

    public ActivityCloseAnimEvent(int hashCode, android.content.Intent intent) {
        this.hashCode = hashCode;
        this.intent = intent;
    }
}
