// Stand-in for React Native's ThemedReactContext (com.facebook.react.uimanager): the context native
// views of a page are made with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext mReactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
    }

    @Override
    public android.app.Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
