/*
 * Turns battery-changed broadcasts into charging-state events on a Flutter event sink. onReceive
 * does not report directly: it wraps its arguments in a closure for the crash interceptor's around
 * advice, and the status check in reportChargingStatus runs when that closure runs. The static
 * join-point description is built once when the class loads.
 */
package com.videogo.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.videogo.hook.CrashInterceptor;

import io.flutter.plugin.common.EventChannel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlutterPluginBatteryLevel$1 extends BroadcastReceiver {
	public final EventChannel.EventSink sink;
	public static JoinPoint.StaticPart staticPart = null;

	public FlutterPluginBatteryLevel$1(FlutterPluginBatteryLevel level, EventChannel.EventSink sink) {
		this.sink = sink;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, context, intent);
		CrashInterceptor.aspectOf().hookBroadcastReceiver(new FlutterPluginBatteryLevel$1$AjcClosure1(new Object[]{this, context, intent, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	public static final void reportChargingStatus(FlutterPluginBatteryLevel$1 receiver, Context context, Intent intent, JoinPoint joinPoint) {
		// A missing status extra yields -1, which matches no case below and is reported as
		// discharging.
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = false;
		// Status 1 is BatteryManager's unknown status, so it becomes an UNAVAILABLE error event
		// instead of a value.
		if (status == 1) {
			receiver.sink.error("UNAVAILABLE", "Charging status unavailable", null);
			return;
		}
		// Per BatteryManager, 2 is charging and 5 is full, and both count as charging; any other
		// status, such as 3 or 4, sends discharging.
		if (status == 2 || status == 5) {
			isCharging = true;
		}
		receiver.sink.success(isCharging ? "charging" : "discharging");
	}

	static {
		initJoinPoints();
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("FlutterPluginBatteryLevel.java", FlutterPluginBatteryLevel$1.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.personal.FlutterPluginBatteryLevel$1", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 89);
	}
}
