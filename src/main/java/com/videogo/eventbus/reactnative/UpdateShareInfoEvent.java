package com.videogo.eventbus.reactnative;

/**
 * The share information changed.
 */
public class UpdateShareInfoEvent {
    public UpdateShareInfoEvent() {
    }
}
