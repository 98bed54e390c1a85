/*
 * Runs the deferred onCreate body once the device-info interceptor proceeds. It unpacks the
 * activity, saved state and join point in the order onCreate stored them, then calls
 * performCreate.
 */
package com.videogo.devicesetting.nightlight;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LampSettingActivity$AjcClosure1 extends AroundClosure {
	public LampSettingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LampSettingActivity.performCreate((LampSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
