/*
 * Around-closure through which YsDeviceInfoInterceptor runs the onCreate body of
 * LightSettingActivity. run reads the activity, bundle and join point from the state array by
 * position.
 */
package com.videogo.devicesetting.light;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightSettingActivityOnCreateClosure extends AroundClosure {
	public LightSettingActivityOnCreateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LightSettingActivity.runOnCreate((LightSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}

}
