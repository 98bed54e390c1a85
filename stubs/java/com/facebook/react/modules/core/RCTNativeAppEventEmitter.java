// Stand-in for React Native's RCTNativeAppEventEmitter (com.facebook.react.modules.core): the
// JavaScript module that app events are sent through (calls are queued by ReactContext's stand-in).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public interface RCTNativeAppEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
}
