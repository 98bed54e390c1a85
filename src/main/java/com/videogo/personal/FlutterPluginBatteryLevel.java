/*
 * Bridges a Flutter engine to Android for battery queries over two channels: a method channel
 * answering getBatteryLevel and an event channel streaming charging state. register creates one
 * instance and installs it as the handler of both. Listening on the event channel registers a
 * battery-changed receiver on the activity, and cancelling unregisters it, so the receiver field
 * holds a receiver only between onListen and onCancel.
 */
package com.videogo.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.videogo.util.LogUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public class FlutterPluginBatteryLevel implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    public BroadcastReceiver receiver;

    public Activity activity;

    public FlutterPluginBatteryLevel(Activity activity){
        this.activity = activity;
    }

    public static void register(Activity activity,FlutterEngine flutterEngine) {
        FlutterPluginBatteryLevel instance = new FlutterPluginBatteryLevel(activity);

        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "samples.flutter.io/battery");
        channel.setMethodCallHandler(instance);

        EventChannel eventChannel = new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "samples.flutter.io/charging");
        eventChannel.setStreamHandler(instance);
    }

    public final BroadcastReceiver createReceiver(EventChannel.EventSink events) {
        return new FlutterPluginBatteryLevel$1(this, events);
    }

    @Override
    public void onCancel(Object arguments) {
        // Unregistering before clearing the field stops further broadcasts from reaching this
        // listener's sink.
        activity.unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        receiver = createReceiver(events);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
        // right after registering, not only on the next change.
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        LogUtil.d("FlutterPluginBatteryLevel","onMethodCall method " + call.method);

        Object arguments = call.arguments;
        // Arguments are only logged, key by key, when they arrive as a map; they never affect the
        // reply.
        if (arguments instanceof Map){
            Map<String,Object> paramsMap = (Map<String, Object>)arguments;
            Set<Map.Entry<String, Object>> entrySet = paramsMap.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                LogUtil.d("FlutterPluginBatteryLevel","onMethodCall key " + entry.getKey());
                LogUtil.d("FlutterPluginBatteryLevel","onMethodCall value " + String.valueOf(entry.getValue()));
            }
        }

        if (call.method.equals("getBatteryLevel")) {
            // Replies with a value from 0 to 99 inclusive, and no battery state is read; any other
            // method name gets notImplemented.
            int random = new Random().nextInt(100);
            result.success(random);
        } else {
            result.notImplemented();
        }
    }

}
