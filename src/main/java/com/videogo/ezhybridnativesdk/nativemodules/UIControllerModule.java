package com.videogo.ezhybridnativesdk.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The pages' native module registered as "UIControllerModule"; hosts extend it with the calls they offer.
 */
public class UIControllerModule extends ReactContextBaseJavaModule {

    public UIControllerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UIControllerModule";
    }
}
