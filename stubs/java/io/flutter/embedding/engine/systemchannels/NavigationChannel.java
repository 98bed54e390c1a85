/*
 * Stand-in for Flutter's navigation channel (Flutter is not served here): keeps the initial route
 * the app sets.
 */
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

public class NavigationChannel {

    private final BinaryMessenger messenger;
    private String initialRoute = "/";

    public NavigationChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
