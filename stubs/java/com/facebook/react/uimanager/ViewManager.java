// Stand-in for React Native's ViewManager (com.facebook.react.uimanager): makes the native views
// that the JavaScript side names.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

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
