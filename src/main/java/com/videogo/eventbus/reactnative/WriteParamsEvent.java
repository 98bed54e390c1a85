package com.videogo.eventbus.reactnative;

/**
 * Parameters written back by a page.
 */
public class WriteParamsEvent {
    public String params;

    public WriteParamsEvent(String params) {
        this.params = params;
    }
}
