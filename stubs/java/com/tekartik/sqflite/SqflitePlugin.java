/*
 * Stand-in for Flutter's sqflite plugin (not served here): on its engine's channel it answers
 * where the databases are kept; no Dart runs to open one, so other calls are not implemented.
 */
package com.tekartik.sqflite;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class SqflitePlugin implements FlutterPlugin {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.tekartik.sqflite");
        channel.setMethodCallHandler((call, result) -> {
            if ("getDatabasesPath".equals(call.method)) {
                result.success(context.getDatabasePath("sqflite").getParent());
            } else {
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
