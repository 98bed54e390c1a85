package com.videogo.eventbus.reactnative;

/**
 * The watch configuration moved on a step.
 */
public class AddWatchConfigStepEvent {
    public AddWatchConfigStepEvent() {
    }
}
