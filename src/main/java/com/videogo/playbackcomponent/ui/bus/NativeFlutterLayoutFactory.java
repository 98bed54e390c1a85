/*
 * Registers a Flutter platform view factory and builds a NativeFlutterLayout from the creation
 * argument Flutter passes. registerWith returns early when the registry already has the plugin
 * key, so repeated calls register the factory only once. The same string serves as both the plugin
 * key and the view type. create turns the argument's text into a playback type.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.content.Context;
import android.util.Log;

import com.videogo.playbackcomponent.ui.recordData.PlaybackType;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class NativeFlutterLayoutFactory extends PlatformViewFactory {

  public NativeFlutterLayoutFactory(BinaryMessenger messager) {
    super(StandardMessageCodec.INSTANCE);
  }

  public static void registerWith(PluginRegistry registry) {
    if (registry.hasPlugin("com.videogo.playbackcomponent.ui.bus/NativeFlutterLayoutFactory")) {
      return;
    }
    final PluginRegistry.Registrar registrar =
        registry.registrarFor("com.videogo.playbackcomponent.ui.bus/NativeFlutterLayoutFactory");
    registrar.platformViewRegistry().registerViewFactory("com.videogo.playbackcomponent.ui.bus/NativeFlutterLayoutFactory",
        new NativeFlutterLayoutFactory(registrar.messenger()));

  }



  @Override
  public PlatformView create(Context context, int i, Object o) {
    Log.i("NativeFlutter", " PlatformView args=" + o);
    String argStr = o.toString();
    // For example, "local" gives HISTORY_PLAYBACK, while "cloud" or any other text, such as "sd",
    // gives CLOUD_PLAYBACK. The argument must be non-null, because toString is called on it.
    if ("cloud".equals(argStr)) {
      Log.i("NativeFlutter", " PlatformView flutter创建原生云录像相关页面");
      return new NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, "");
    } else if ("local".equals(argStr)) {
      Log.i("NativeFlutter", " PlatformView flutter创建原生卡录像相关页面");
      return new NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, "");
    }
    return new NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, "");
  }


}
