package com.videogo.eventbus.mixedevent;

/**
 * A value-added service popup closed.
 */
public class ValueAddPopupDismissEvent {
    public ValueAddPopupDismissEvent() {
    }
}
