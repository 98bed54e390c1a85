/*
 * Stand-in for Flutter's engine plugin registry (Flutter is not served here): the plugins added to
 * an engine, each attached to it once.
 */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
