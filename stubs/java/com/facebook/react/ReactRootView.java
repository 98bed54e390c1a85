// Stand-in for React Native's ReactRootView (com.facebook.react): the view a React application is
// started in. With no JavaScript engine it draws nothing; it keeps the application's name, its
// properties and the instance it is attached to.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public interface ReactRootViewEventListener {
        void onAttachedToReactInstance(ReactRootView rootView);
    }

    private static int sNextRootViewTag = 1;

    private ReactInstanceManager mReactInstanceManager;
    private int mRootViewTag;
    private String mJSModuleName;
    private Bundle mAppProperties;
    private ReactRootViewEventListener mRootViewEventListener;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        startReactApplication(reactInstanceManager, moduleName, null);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      Bundle initialProperties) {
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        synchronized (ReactRootView.class) {
            mRootViewTag = sNextRootViewTag;
            sNextRootViewTag += 10;
        }
        mAppProperties = initialProperties;
        // The stub only asks the manager to create its context and never attaches this view to it,
        // unlike React Native. The listener is called at once, not when the view is attached.
        reactInstanceManager.createReactContextInBackground();
        if (mRootViewEventListener != null) {
            mRootViewEventListener.onAttachedToReactInstance(this);
        }
    }

    public void unmountReactApplication() {
        // Only clears fields and child views here, without detaching from the manager as React
        // Native does.
        mReactInstanceManager = null;
        mJSModuleName = null;
        removeAllViews();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    /** The tag the running application's root is known by; 0 before it starts. */
    public int getRootViewTag() {
        return mRootViewTag;
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }

    public void setAppProperties(Bundle appProperties) {
        mAppProperties = appProperties;
    }

    public void setEventListener(ReactRootViewEventListener eventListener) {
        mRootViewEventListener = eventListener;
    }
}
