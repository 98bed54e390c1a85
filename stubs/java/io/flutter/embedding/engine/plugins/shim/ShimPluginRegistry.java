/*
 * Stand-in for Flutter's plugin registry shim (Flutter is not served here): one registrar per
 * plugin key, all sharing the engine's messenger and one platform view registry.
 */
package io.flutter.embedding.engine.plugins.shim;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Unlike Flutter, which registers view factories with the engine, this stub keeps them in each
 * ShimPluginRegistry, so two registries over one engine neither share nor clash on view type ids.
 */
public class ShimPluginRegistry implements PluginRegistry {

    private final FlutterEngine flutterEngine;
    private final Map<String, Object> pluginMap = new HashMap<>();
    private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry() {
        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            synchronized (viewFactories) {
                if (viewFactories.containsKey(viewTypeId)) {
                    return false;
                }
                viewFactories.put(viewTypeId, factory);
                return true;
            }
        }
    };

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (pluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        pluginMap.put(pluginKey, null);
        return new Registrar() {
            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return platformViewRegistry;
            }

            @Override
            public BinaryMessenger messenger() {
                return flutterEngine.getDartExecutor();
            }
        };
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return pluginMap.containsKey(pluginKey);
    }

    public PlatformViewFactory getViewFactory(String viewTypeId) {
        synchronized (viewFactories) {
            return viewFactories.get(viewTypeId);
        }
    }
}
