/*
 * Registered as "LogModule", it passes each page's log, statistics, crash and scene-error call
 * straight to the LogModuleInterface set by EZReactContextManager.initModules. Each method looks
 * the handler up at call time. Arguments pass on unchanged, and nothing returns to the page.
 */
package com.videogo.ezhybridnativesdk.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;

/**
 * The pages' native module registered as "LogModule": each call goes to the host's
 * LogModuleInterface (dropped while the host has set none).
 */
public class LogModule extends ReactContextBaseJavaModule {

    /**
     * Made by EZHybridPackage for each React context, so every page of the shared host gets it.
     */
    public LogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name the JavaScript side uses to reach these methods.
        return "LogModule";
    }

    /**
     * Read on every call, so a handler set by initModules after this module was made is still
     * used.
     */
    private static LogModuleInterface host() {
        return EZReactContextManager.getLogModuleInterface();
    }

    @ReactMethod
    public void xlogAction(int logLevel, String msg) {
        // Every method follows this pattern: with no handler set, the call is dropped without
        // error.
        if (host() != null) {
            host().xlogAction(logLevel, msg);
        }
    }

    @ReactMethod
    public void dclogAction(int pageId) {
        if (host() != null) {
            host().dclogAction(pageId);
        }
    }

    @ReactMethod
    public void dclogJSON(String logJson) {
        if (host() != null) {
            host().dclogJSON(logJson);
        }
    }

    @ReactMethod
    public void actionDclog(int logEvent, int refresh) {
        if (host() != null) {
            host().actionDclog(logEvent, refresh);
        }
    }

    @ReactMethod
    public void jsonDclog(String jsonStr, int refresh) {
        if (host() != null) {
            host().jsonDclog(jsonStr, refresh);
        }
    }

    /**
     * The crash details arrive as five strings from the page and go on to the handler in the same
     * order.
     */
    @ReactMethod
    public void crashReport(String bizName, String bizVer, String bizProps, String error, String stack) {
        if (host() != null) {
            host().crashReport(bizName, bizVer, bizProps, error, stack);
        }
    }

    /**
     * displayCode is passed as an int, and the other three values as strings.
     */
    @ReactMethod
    public void sceneErrorLog(String sceneId, String sceneType, int displayCode, String displayDesc) {
        if (host() != null) {
            host().sceneErrorLog(sceneId, sceneType, displayCode, displayDesc);
        }
    }
}
