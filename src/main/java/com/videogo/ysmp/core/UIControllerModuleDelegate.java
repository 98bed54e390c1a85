/*
 * Subclasses UIControllerModule without overriding anything and passes the React context straight
 * to the parent constructor.
 */
package com.videogo.ysmp.core;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.ezhybridnativesdk.nativemodules.UIControllerModule;

@SuppressWarnings("unused")
public class UIControllerModuleDelegate extends UIControllerModule {
    public UIControllerModuleDelegate(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
