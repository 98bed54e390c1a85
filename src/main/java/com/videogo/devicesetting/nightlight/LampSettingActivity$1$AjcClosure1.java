/*
 * Runs the deferred back-button click once the user-action interceptor proceeds, handing the
 * listener, view and join point to handleBackClick; it returns null since a click has no result.
 */
package com.videogo.devicesetting.nightlight;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LampSettingActivity$1$AjcClosure1 extends AroundClosure {
	public LampSettingActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LampSettingActivity$1.handleBackClick((LampSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
