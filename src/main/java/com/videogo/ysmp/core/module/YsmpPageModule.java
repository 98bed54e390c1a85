/*
 * Lets a page open another page or close itself. navigateTo reads the call's parameters through
 * ParamUtil and hands them to Ysmp, which answers whether a page opened; close finishes the
 * current activity. Both report to the callback through CallHelper.
 */
package com.videogo.ysmp.core.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.ParamUtil;

/**
 * Opening and closing mini-program pages ("Page" module of the bridge).
 */
public class YsmpPageModule extends ReactContextBaseJavaModule {
    public final ReactApplicationContext reactContext;

    public YsmpPageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "Page";
    }

    /** Opens another mini program page: a "url" (ysmp://biz/entry?...) or a biz and entry. */
    @Keep
    public void navigateTo(ReadableMap args, Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String url = ParamUtil.getStringWithEmptyDefault(params, "url");
        // A non-empty "url" wins; the biz and entry in the parameters are used only when there is
        // no url.
        boolean opened = !url.isEmpty() ? Ysmp.navigateTo(url) : Ysmp.navigateTo(params);
        if (opened) {
            CallHelper.callSucceed(callback);
        } else {
            // Ysmp found nothing to open, so the script hears a parameter error.
            CallHelper.paramsError("no page to open", callback);
        }
    }

    /** Closes the page that called. */
    @Keep
    public void close(ReadableMap args, Callback callback) {
        Activity activity = reactContext.getCurrentActivity();
        // With no current activity nothing is closed, yet the call still reports success.
        if (activity != null) {
            activity.finish();
        }
        CallHelper.callSucceed(callback);
    }
}
