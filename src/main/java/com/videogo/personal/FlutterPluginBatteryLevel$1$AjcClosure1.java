/*
 * Around-closure that replays a battery broadcast: it holds the receiver, context, intent and join
 * point and, when run, passes them to the charging-status report.
 */
package com.videogo.personal;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlutterPluginBatteryLevel$1$AjcClosure1 extends AroundClosure {
	public FlutterPluginBatteryLevel$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		FlutterPluginBatteryLevel$1.reportChargingStatus((FlutterPluginBatteryLevel$1) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
		return null;
	}
}
