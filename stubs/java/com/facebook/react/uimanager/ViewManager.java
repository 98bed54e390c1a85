// Stand-in for React Native's ViewManager (com.facebook.react.uimanager): makes the native views
// that the JavaScript side names.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();
}
