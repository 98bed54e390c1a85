/*
 * Subclasses UtilModule with no overrides and only forwards the React context to the parent
 * constructor.
 */
package com.videogo.ysmp.core;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.ezhybridnativesdk.nativemodules.UtilModule;

@SuppressWarnings("unused")
public class UtilModuleDelegate extends UtilModule {
    public UtilModuleDelegate(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
