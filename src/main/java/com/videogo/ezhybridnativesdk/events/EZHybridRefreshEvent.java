package com.videogo.ezhybridnativesdk.events;

import com.facebook.react.bridge.ReadableMap;

/**
 * New properties for the open page of one business bundle (biz).
 */
public class EZHybridRefreshEvent {
    public String biz;
    public ReadableMap params;

    public EZHybridRefreshEvent(String biz, ReadableMap params) {
        this.biz = biz;
        this.params = params;
    }
}
