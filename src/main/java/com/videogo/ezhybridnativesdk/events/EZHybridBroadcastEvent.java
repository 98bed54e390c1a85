package com.videogo.ezhybridnativesdk.events;

import com.facebook.react.bridge.ReadableMap;

/**
 * A message for the open page of one business bundle (biz), sent to it as a "broadcast" event.
 */
public class EZHybridBroadcastEvent {
    public String biz;
    public ReadableMap params;

    public EZHybridBroadcastEvent(String biz, ReadableMap params) {
        this.biz = biz;
        this.params = params;
    }
}
