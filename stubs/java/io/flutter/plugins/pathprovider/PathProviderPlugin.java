/*
 * Stand-in for Flutter's path_provider plugin (not served here): on its engine's channel it answers
 * the app's directories from the Android context.
 */
package io.flutter.plugins.pathprovider;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers three path_provider calls from the Android context; calls that Flutter's plugin also
 * serves, such as getExternalStorageDirectories, get notImplemented here.
 */
public class PathProviderPlugin implements FlutterPlugin {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/path_provider");
        channel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "getTemporaryDirectory":
                    result.success(context.getCacheDir().getPath());
                    break;
                case "getApplicationDocumentsDirectory":
                    result.success(context.getDir("flutter", Context.MODE_PRIVATE).getPath());
                    break;
                case "getApplicationSupportDirectory":
                    result.success(context.getFilesDir().getPath());
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
