// Stand-in for React Native's ViewManager (com.facebook.react.uimanager): makes the native views
// that the JavaScript side names.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    /** The manager's new view for the page. */
    public abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes a view the way the engine does: the manager's new view, then its event hooks. */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    /** Hooks on a new view that report its events to the page; none unless a manager says. */
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Events of the views that bubble up to the page, by name; none unless a manager says. */
    public java.util.Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    /** Events of the views sent straight to the page, by name; none unless a manager says. */
    public java.util.Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /** The commands the page can send to the views, by name; none unless a manager says. */
    public java.util.Map<String, Integer> getCommandsMap() {
        return null;
    }

    /** A command from the page for one view; managers with commands handle them. */
    public void receiveCommand(T root, int commandId, com.facebook.react.bridge.ReadableArray args) {
    }

    /** Called after a batch of properties was set on a view. */
    public void onAfterUpdateTransaction(T view) {
    }
}
