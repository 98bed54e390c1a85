/*
 * Stand-in for Flutter's engine (native Dart runtime, not served here). It holds the Dart
 * executor (the messenger between the app and Dart) and the navigation channel; no Dart code runs,
 * so messages sent to Dart get no answer.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {

    private final Context context;
    private final DartExecutor dartExecutor;
    private final NavigationChannel navigationChannel;

    public FlutterEngine(Context context) {
        this.context = context;
        this.dartExecutor = new DartExecutor();
        this.navigationChannel = new NavigationChannel(dartExecutor);
    }

    public Context getContext() {
        return context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }
}
