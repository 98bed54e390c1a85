package com.videogo.reactnative.eventbus;

import com.facebook.react.bridge.WritableMap;

/**
 * The RN side asks the home page to reload its weather card.
 */
public class RNRefreshWeatherEvent {
    public WritableMap params;

    public RNRefreshWeatherEvent(WritableMap params) {
        this.params = params;
    }
}
