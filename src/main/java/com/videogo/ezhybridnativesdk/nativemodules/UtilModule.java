package com.videogo.ezhybridnativesdk.nativemodules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterface;

/**
 * The pages' native module registered as "UtilModule"; hosts extend it with the calls they offer.
 * An image download goes to the host's UtilModuleInterface; the callback gets the file ("" when
 * it failed or the host offers no download).
 */
public class UtilModule extends ReactContextBaseJavaModule {

    public UtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UtilModule";
    }

    @ReactMethod
    public void downloadImage(String url, final Callback callback) {
        UtilModuleInterface host = EZReactContextManager.getUtilModuleInterface();
        if (host == null) {
            callback.invoke("");
            return;
        }
        host.downloadImage(getCurrentActivity(), url, file -> callback.invoke(file));
    }
}
