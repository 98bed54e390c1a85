/*
 * Stand-in for Flutter's engine (native Dart runtime, not served here). It holds the Dart
 * executor (the messenger between the app and Dart) and the navigation channel; no Dart code runs,
 * so messages sent to Dart get no answer.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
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

    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();

    /** The plugins added to this engine; each is attached once, with the engine's messenger. */
    public PluginRegistry getPlugins() {
        return new PluginRegistry() {
            @Override
            public void add(FlutterPlugin plugin) {
                if (plugins.containsKey(plugin.getClass())) {
                    return;
                }
                plugins.put(plugin.getClass(), plugin);
                plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(
                        context.getApplicationContext(), dartExecutor));
            }

            @Override
            public boolean has(Class<? extends FlutterPlugin> pluginClass) {
                return plugins.containsKey(pluginClass);
            }
        };
    }
}
