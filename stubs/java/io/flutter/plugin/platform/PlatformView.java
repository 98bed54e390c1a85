/*
 * Stand-in for Flutter's platform view interface (Flutter is not served here): an Android view
 * shown inside a Flutter page. The attach/detach and input-connection hooks are optional for
 * implementations, as in Flutter.
 */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
