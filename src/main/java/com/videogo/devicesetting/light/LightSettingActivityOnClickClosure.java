/*
 * Around-closure through which YsUserActionInterceptor runs LightSettingActivity's click body. run
 * reads the activity, view and join point by position and calls handleClick.
 */
package com.videogo.devicesetting.light;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightSettingActivityOnClickClosure extends AroundClosure {
	public LightSettingActivityOnClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LightSettingActivity.handleClick((LightSettingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
