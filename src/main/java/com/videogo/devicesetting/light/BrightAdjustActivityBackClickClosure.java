/*
 * Around-closure through which YsUserActionInterceptor runs the back-click body of
 * BrightAdjustActivity. run reads the listener, view and join point from the state array by
 * position and calls handleBackClick.
 */
package com.videogo.devicesetting.light;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrightAdjustActivityBackClickClosure extends AroundClosure {
	public BrightAdjustActivityBackClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BrightAdjustActivityBackClickListener.handleBackClick((BrightAdjustActivityBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
