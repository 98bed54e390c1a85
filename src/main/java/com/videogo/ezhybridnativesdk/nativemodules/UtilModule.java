package com.videogo.ezhybridnativesdk.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The pages' native module registered as "UtilModule"; hosts extend it with the calls they offer.
 */
public class UtilModule extends ReactContextBaseJavaModule {

    public UtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UtilModule";
    }
}
