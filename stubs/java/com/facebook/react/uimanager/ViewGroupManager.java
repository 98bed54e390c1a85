// Stand-in for React Native's ViewGroupManager (com.facebook.react.uimanager): a view manager whose
// views hold child views added by the page.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {
    public abstract T createViewInstance(ThemedReactContext reactContext);
}
